/*
 * Stand-in for the video player library's render-view factory (com.dueeeke.videoplayer, served by
 * no registry): the base of the factories that VideoView takes to make the view it plays on.
 */
package com.dueeeke.videoplayer.render

import android.content.Context
import android.view.TextureView

abstract class RenderViewFactory {

    /**
     * Called by VideoView each time it starts a video; the player draws on this view's surface.
     */
    abstract fun createRenderView(context: Context): TextureView
}
