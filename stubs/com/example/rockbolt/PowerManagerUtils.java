/*
 * Stand-in for the power switch of the instrument's board (its power lines, e.g. 2 and 12 that
 * MainActivity opens and cycles), a device these machines lack. It switches nothing: it only
 * keeps each line's state, open or closed, for the process.
 */
package com.example.rockbolt;

import java.util.HashMap;

import android.os.PowerManager;

public class PowerManagerUtils {

	private static HashMap<Integer, Boolean> lines = new HashMap<Integer, Boolean>();

	public static void open(PowerManager pm, int line) {
		lines.put(line, true);
	}

	public static void close(PowerManager pm, int line) {
		lines.put(line, false);
	}
}
