package com.zm.sport_zy.lock.library.model

import com.zm.sport_zy.lock.library.widget.SlideFrame

/**
 * How a SlideFrame reacts to a drag: the directions it accepts (SlideFrame.EDGE_* bits), whether a
 * drag must start at the matching edge, the touch sensitivity, and the release rule (a share of the
 * frame's size or a speed in pixels per second).
 */
class SlideConfig private constructor(
    val sensitivity: Float,
    val edgeDirect: Int,
    val edgeOnly: Boolean,
    val distanceForRelease: Float,
    val minVelocity: Int,
    val listener: SlideFrame.OnFrameSlideListener?
) {

    class Builder {
        private var sensitivity = 1f
        private var edgeDirect = SlideFrame.EDGE_LEFT
        private var edgeOnly = false
        private var distanceForRelease = 0.25f
        private var minVelocity = 2000
        private var listener: SlideFrame.OnFrameSlideListener? = null

        fun setSensitivity(sensitivity: Float) = apply { this.sensitivity = sensitivity }

        fun setEdgeDirect(edgeDirect: Int) = apply { this.edgeDirect = edgeDirect }

        fun setEdgeOnly(edgeOnly: Boolean) = apply { this.edgeOnly = edgeOnly }

        fun setDistanceForRelease(distance: Float) = apply { this.distanceForRelease = distance }

        fun setMinVelocity(velocity: Int) = apply { this.minVelocity = velocity }

        fun setOnFrameSlideListener(listener: SlideFrame.OnFrameSlideListener) = apply { this.listener = listener }

        fun build() = SlideConfig(sensitivity, edgeDirect, edgeOnly, distanceForRelease, minVelocity, listener)
    }
}
