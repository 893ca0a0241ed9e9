package com.bravavik.android.util

import android.os.SystemClock
import android.view.View

/**
 * Sets a click listener that passes the tapped view to block; a tap within 500 ms of the last one
 * passed on is ignored.
 */
fun View.setOnSingleClickListener(block: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (lastClick == 0L || now - lastClick >= 500) {
            lastClick = now
            block(it)
        }
    }
}
