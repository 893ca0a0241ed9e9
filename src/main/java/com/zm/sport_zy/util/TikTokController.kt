package com.zm.sport_zy.util

import android.content.Context
import com.dueeeke.videoplayer.controller.BaseVideoController

/**
 * Controller of the player's shared VideoView: a tap pauses the playing video, the next resumes it.
 */
class TikTokController(context: Context) : BaseVideoController(context) {

    init {
        setOnClickListener {
            videoView?.let { if (it.isPlaying()) it.pause() else it.resume() }
        }
    }
}
