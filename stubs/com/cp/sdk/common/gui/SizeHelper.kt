package com.cp.sdk.common.gui

import android.content.Context

/**
 * Stand-in for the launcher SDK's SizeHelper (turns design sizes into pixels): prepare(context)
 * takes the screen density that later sizes are scaled by.
 */
object SizeHelper {
    private var density = 1f

    fun prepare(context: Context) {
        density = context.resources.displayMetrics.density
    }

    fun dp(value: Float): Float = value * density
}
