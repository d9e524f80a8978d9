/*
 * Gives click feedback by calling VibrateHelp.vSimple with the clicked view's context and the
 * fixed value 60.
 */
package com.example.rockbolt.utils;

import android.view.View;

public class ViewClickVibrate implements View.OnClickListener {
	private final int VIBRATE_TIME = 60;
	public ViewClickVibrate() {

	}

	@Override
	public void onClick(View v) {
		VibrateHelp.vSimple(v.getContext(), VIBRATE_TIME);
	}

}
