package com.example.rockbolt;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The start: launches the manifest's launcher activity under Robolectric as the launcher does, with
 * the serial stand-in on the path that -Drockbolt.serial names and its connections on this machine
 * (-Drockbolt.server, 127.0.0.1:9000 unless given), lets the app's own timer and threads run for
 * -Drockbolt.seconds (10) seconds, and prints what the main screen shows. Not part of the test run
 * (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		if (System.getProperty("rockbolt.server") == null) {
			// the app's connections go to the server stand-in on this machine (README)
			System.setProperty("rockbolt.server", "127.0.0.1:9000");
		}
		ActivityController<?> app = Robolectric.buildActivity(AppHarness.launcherActivity(), AppHarness.launcherIntent()).setup();
		for (int s = Integer.getInteger("rockbolt.seconds", 10); s > 0; s--) {
			Thread.sleep(1000);
			shadowOf(Looper.getMainLooper()).idle();
		}
		print(app.get().getWindow().getDecorView(), "");
	}

	private static void print(View v, String indent) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
			System.out.println(indent + id + ": " + ((TextView) v).getText());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i), indent + " ");
			}
		}
	}
}
