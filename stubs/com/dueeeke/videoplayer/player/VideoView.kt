/*
 * Stand-in for the video player library's VideoView (com.dueeeke.videoplayer, served by no
 * registry): a FrameLayout that plays one address with android.media.MediaPlayer on a render view
 * and reports its play state to its controller.
 */
package com.dueeeke.videoplayer.player

import android.content.Context
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView
import android.view.ViewGroup
import android.widget.FrameLayout
import com.dueeeke.videoplayer.controller.BaseVideoController
import com.dueeeke.videoplayer.render.RenderViewFactory

class VideoView<P> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    companion object {
        const val STATE_ERROR = -1
        const val STATE_IDLE = 0
        const val STATE_PREPARING = 1
        const val STATE_PLAYING = 3
        const val STATE_PAUSED = 4
    }

    var state = STATE_IDLE
        private set

    private var player: MediaPlayer? = null
    private var url: String? = null
    private var looping = false
    private var mute = false
    private var renderViewFactory: RenderViewFactory? = null
    private var renderView: TextureView? = null
    private var surface: Surface? = null
    private var controller: BaseVideoController? = null

    init {
        // Fills the container it is added to in code; inflation replaces these with the XML ones.
        layoutParams = ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    fun setLooping(looping: Boolean) {
        this.looping = looping
        player?.isLooping = looping
    }

    /**
     * Without a factory, a plain TextureView is used.
     */
    fun setRenderViewFactory(factory: RenderViewFactory?) {
        renderViewFactory = factory
    }

    /**
     * The controller is laid over the video.
     */
    fun setVideoController(controller: BaseVideoController?) {
        this.controller?.let { removeView(it) }
        this.controller = controller
        controller?.setVideoView(this)
        controller?.let { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }
    }

    /**
     * Kept for the players that later starts make, too.
     */
    fun setMute(mute: Boolean) {
        this.mute = mute
        val volume = if (mute) 0f else 1f
        player?.setVolume(volume, volume)
    }

    /**
     * Used by the next start() from idle.
     */
    fun setUrl(url: String?) {
        this.url = url
    }

    fun isPlaying() = state == STATE_PLAYING

    /**
     * From idle (or after an error) prepares the address and plays it once prepared; when paused,
     * resumes. An address that can't be opened leaves STATE_ERROR.
     */
    fun start() {
        when (state) {
            STATE_PAUSED -> resume()
            STATE_IDLE, STATE_ERROR -> startPrepare()
        }
    }

    fun pause() {
        if (state == STATE_PLAYING) {
            player?.pause()
            setState(STATE_PAUSED)
        }
    }

    /**
     * Resumes a paused video; otherwise does nothing.
     */
    fun resume() {
        if (state == STATE_PAUSED) {
            player?.start()
            setState(STATE_PLAYING)
        }
    }

    /**
     * Releases the player and the render view, returns to idle (dropping the controller's private
     * components) and takes this view out of its parent, so it can be added to another one.
     */
    fun release() {
        releasePlayer()
        setState(STATE_IDLE)
        controller?.removePrivateComponents()
        (parent as? ViewGroup)?.removeView(this)
    }

    private fun startPrepare() {
        val address = url
        if (address.isNullOrEmpty()) return
        releasePlayer()
        val render = renderViewFactory?.createRenderView(context) ?: TextureView(context)
        render.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
                surface = Surface(texture)
                player?.setSurface(surface)
            }

            override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {
            }

            override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean {
                player?.setSurface(null)
                surface?.release()
                surface = null
                return true
            }

            override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {
            }
        }
        addView(render, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        renderView = render
        val mediaPlayer = MediaPlayer()
        player = mediaPlayer
        mediaPlayer.setOnPreparedListener {
            it.isLooping = looping
            val volume = if (mute) 0f else 1f
            it.setVolume(volume, volume)
            it.start()
            setState(STATE_PLAYING)
        }
        mediaPlayer.setOnErrorListener { _, _, _ ->
            setState(STATE_ERROR)
            true
        }
        try {
            mediaPlayer.setDataSource(context, Uri.parse(address))
            mediaPlayer.prepareAsync()
            setState(STATE_PREPARING)
        } catch (e: Exception) {
            setState(STATE_ERROR)
        }
    }

    private fun releasePlayer() {
        player?.release()
        player = null
        renderView?.let { removeView(it) }
        renderView = null
        surface?.release()
        surface = null
    }

    private fun setState(state: Int) {
        this.state = state
        controller?.setPlayState(state)
    }
}
