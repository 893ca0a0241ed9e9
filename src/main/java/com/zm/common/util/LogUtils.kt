/*
 * Forwards to android.util.Log: d and i use the fixed tag, e and debug take a tag per call, and
 * tag(name) returns a Tagged logger bound to one tag.
 */
package com.zm.common.util

import android.util.Log

/**
 * Writes to android.util.Log, under the "LogUtils" tag unless a tag is given.
 */
object LogUtils {

    private const val TAG = "LogUtils"

    fun d(msg: String) {
        Log.d(TAG, msg)
    }

    fun i(msg: String) {
        Log.i(TAG, msg)
    }

    fun e(tag: String, msg: String, throwable: Throwable) {
        Log.e(tag, msg, throwable)
    }

    fun debug(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun tag(name: String) = Tagged(name)

    class Tagged(private val name: String) {
        fun d(msg: String) {
            Log.d(name, msg)
        }

        fun i(msg: String) {
            Log.i(name, msg)
        }

        fun e(throwable: Throwable) {
            // The throwable's own message, which may be null, is the log text.
            Log.e(name, throwable.message, throwable)
        }
    }
}
