/*
 * Static helpers that start a single or patterned vibration through the system vibrator service
 * and remember that service so stop can cancel it.
 */
package com.example.rockbolt.utils;

import android.content.Context;
import android.os.Vibrator;

/**
 * @ClassName VibrateHelp.java
 * @Description 震动功能
 */
public class VibrateHelp {

    /**
     * Set by either vibrate call; stop does nothing until one has run.
     */
    private static Vibrator vibrator;

    public static void vSimple(Context ct, int milliseconds) {
        vibrator = (Vibrator) ct.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(milliseconds);
    }

    public static void vComplicated(Context ct, long[] pattern, int repeat) {
        vibrator = (Vibrator) ct.getSystemService(Context.VIBRATOR_SERVICE);
        // pattern alternates off and on durations in milliseconds, and repeat is the index to loop
        // from, or -1 for no loop.
        vibrator.vibrate(pattern, repeat);
    }

    public static void stop() {
        if (vibrator != null) {
            vibrator.cancel();
        }
    }
}
