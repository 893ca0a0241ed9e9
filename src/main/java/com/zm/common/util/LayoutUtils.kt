package com.zm.common.util

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

object LayoutUtils {

    /**
     * Clips the view and its children to its bounds with corners of radius pixels.
     */
    fun setClipViewCornerRadius(view: View?, radius: Int) {
        view ?: return
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
            }
        }
        view.clipToOutline = true
    }
}
