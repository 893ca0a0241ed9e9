package com.bravavik.android.util

import android.util.Log

/**
 * Error log of the launcher screens, written to android.util.Log.
 */
object LauncherLog {

    private const val TAG = "Launcher"

    fun e(msg: String) {
        Log.e(TAG, msg)
    }
}
