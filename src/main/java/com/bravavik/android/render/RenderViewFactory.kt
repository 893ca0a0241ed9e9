package com.bravavik.android.render

import android.content.Context
import android.view.TextureView

/**
 * The render-view factory that the player's VideoView takes: each video is drawn on a new
 * TextureView.
 */
class RenderViewFactory : com.dueeeke.videoplayer.render.RenderViewFactory() {

    override fun createRenderView(context: Context): TextureView = TextureView(context)

    companion object {
        fun create() = RenderViewFactory()
    }
}
