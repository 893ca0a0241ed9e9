package com.bravavik.android.util

import android.app.Activity
import android.view.ViewGroup
import com.zm.sport_zy.lock.library.model.SlideConfig
import com.zm.sport_zy.lock.library.widget.SlideFrame

/**
 * Makes an activity's page slidable: its content views move into a SlideFrame that takes their place.
 */
object SlideHelper {
    fun attach(activity: Activity, config: SlideConfig): SlideFrame {
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        val frame = SlideFrame(activity, config)
        while (content.childCount > 0) {
            val child = content.getChildAt(0)
            content.removeViewAt(0)
            frame.addView(child)
        }
        content.addView(frame, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return frame
    }
}
