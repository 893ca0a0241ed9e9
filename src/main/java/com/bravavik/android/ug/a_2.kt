package com.bravavik.android.ug

import android.util.Log

/**
 * Tagged logger: q(tag) gives the logger that writes under tag to android.util.Log.
 */
object a_2 {

    fun q(tag: String) = a(tag)

    class a(private val tag: String) {
        fun d(msg: String) {
            Log.d(tag, msg)
        }

        fun e(throwable: Throwable) {
            Log.e(tag, throwable.message, throwable)
        }
    }
}
