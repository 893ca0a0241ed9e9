/*
 * Stand-in for the video player library's controller (com.dueeeke.videoplayer, served by no
 * registry): a layer over the VideoView that passes the player's state on to its control
 * components.
 */
package com.dueeeke.videoplayer.controller

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.dueeeke.videoplayer.player.VideoView

/**
 * A view that follows the player's state (VideoView.STATE_*).
 */
interface IControlComponent {
    fun getView(): View
    fun onPlayStateChanged(playState: Int)
}

abstract class BaseVideoController(context: Context) : FrameLayout(context) {

    /**
     * The VideoView this controller is set on, or null before setVideoController.
     */
    protected var videoView: VideoView<*>? = null
        private set

    /**
     * Each component with its isPrivate flag, in the order added.
     */
    private val components = LinkedHashMap<IControlComponent, Boolean>()

    /**
     * Adds a control component. A private one stays where its own layout put it and is dropped
     * when the player is released; any other is laid over the video inside this controller.
     */
    fun addControlComponent(component: IControlComponent, isPrivate: Boolean) {
        components[component] = isPrivate
        if (!isPrivate) {
            addView(component.getView())
        }
    }

    fun setVideoView(view: VideoView<*>?) {
        videoView = view
    }

    fun setPlayState(playState: Int) {
        components.keys.forEach { it.onPlayStateChanged(playState) }
    }

    fun removePrivateComponents() {
        components.values.removeAll { it }
    }
}
