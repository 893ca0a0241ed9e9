package com.zm.sport_zy.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.dueeeke.videoplayer.controller.IControlComponent
import com.dueeeke.videoplayer.player.VideoView
import com.zm.sport_zy.R

/**
 * A player page's control component. It holds iv_thumb, the cover, shown until the page's video
 * plays and again once the player is released.
 */
class TikTokView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), IControlComponent {

    override fun getView(): View = this

    override fun onPlayStateChanged(playState: Int) {
        when (playState) {
            VideoView.STATE_IDLE -> findViewById<View>(R.id.iv_thumb).visibility = View.VISIBLE
            VideoView.STATE_PLAYING -> findViewById<View>(R.id.iv_thumb).visibility = View.GONE
        }
    }
}
