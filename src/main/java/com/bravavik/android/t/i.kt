package com.bravavik.android.t

import android.util.Log

/**
 * Error log of the launcher screens, written to android.util.Log.
 */
object i {

    private const val TAG = "Launcher"

    fun e(msg: String) {
        Log.e(TAG, msg)
    }
}
