/*
 * Sends error and info messages to the Android log under one fixed tag.
 */
package com.games.gp.sdks;

import android.util.Log;

public class Logger {
    private static final String TAG = "GPSDK";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
