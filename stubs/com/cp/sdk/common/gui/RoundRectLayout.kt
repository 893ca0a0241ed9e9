package com.cp.sdk.common.gui

import android.content.Context
import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.RelativeLayout

/**
 * Stand-in for the launcher SDK's RoundRectLayout: a RelativeLayout whose content is clipped to
 * a rectangle with rounded corners (radius scaled by SizeHelper).
 */
open class RoundRectLayout(context: Context) : RelativeLayout(context) {
    init {
        val radius = SizeHelper.dp(12f)
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
        clipToOutline = true
    }
}
