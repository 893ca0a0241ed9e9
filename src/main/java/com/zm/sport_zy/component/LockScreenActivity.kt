/*
 * Shows a picture or looping video over the lock screen, reading the file path from shared
 * preferences. onCreate sets up the window so it appears while locked, then picks a branch by file
 * suffix. A ".mp4" file plays in the VideoView, and Glide also draws it as the window background.
 * Any other file is loaded by Glide into both the ImageView and the window background. The
 * lifecycle callbacks pause, resume and release the same VideoView, and a slide gesture or back
 * press closes the page.
 */
package com.zm.sport_zy.component

import android.app.Activity
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.dueeeke.videoplayer.player.VideoView
import com.bravavik.android.util.SlideHelper
import com.zm.common.Kue
import com.zm.common.util.LogUtils
import com.zm.sport_zy.R
import com.zm.sport_zy.lock.library.model.SlideConfig
import com.zm.sport_zy.lock.library.widget.SlideFrame

import configs.getSp

import java.io.File

class LockScreenActivity : Activity() {


    companion object {

        const val LOCK_SCREEN_PATH = "lock_screen_path"


    }


    /**
     * Attaches a slide gesture to the whole page, not only its edges. A completed slide closes the
     * activity.
     */
    private fun initSlideClose() {
        //滑动关闭页面
        SlideHelper.attach(this, SlideConfig.Builder()
                .setSensitivity(1f)
                .setEdgeDirect(7)
                .setEdgeOnly(false)
                .setDistanceForRelease(0.4f)
                .setMinVelocity(2000)
                .setOnFrameSlideListener(object : SlideFrame.OnFrameSlideListener() {
                    // Runs when the slide completes. finish() closes the page, and
                    // overridePendingTransition(0, 0) turns off the system exit animation, so the
                    // page does not animate a second time after the slide.
                    override fun onOpened() {
                        super.onOpened()
                        finish()
                        overridePendingTransition(0, 0);
                    }

                    // Only calls super; slide progress has no effect on this page.
                    override fun onSlideChange(edgeDrag: Int, percent: Float) {
                        super.onSlideChange(edgeDrag, percent)
                    }

                    override fun onStateChanged(state: Int) {
                        super.onStateChanged(state)
                    }
                })
                .build())
    }

    /**
     * Back closes the page directly, with the same result as a completed slide.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // On API 27 and above only the show-when-locked state is set. Keeping the screen on, full
        // screen, dismissing the keyguard and turning the screen on are added only on older
        // versions through window flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND
                    or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                    or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                    or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                    or WindowManager.LayoutParams.FLAG_FULLSCREEN
                    or WindowManager.LayoutParams.FLAG_DITHER
                    or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                    or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
        }

        setContentView(com.gx.mbspbz.R.layout.activity_lock_screen)

        // A missing preference or a null value both become "", so path is never null.
        val path = getSp(Kue.kue).getString("LOCK_SCREEN_PATH", "") ?: ""
        LogUtils.d("lockscreen actity  ===${path}")
        if (path.isEmpty() || !File(path).exists()) finish()

        // The suffix check is case-sensitive, so "clip.MP4" takes the image branch.
        path.endsWith(".mp4").let {
            if (it) {
                // Glide is given the video file itself, so it draws a frame of the video as the
                // window background behind the player.
                Glide.with(this).load(path).into(object : SimpleTarget<Drawable>() {
                    override
                    fun onResourceReady(resource: Drawable, glideAnimation: Transition<in Drawable>?) {
                        setWindowBackGround(resource)
                    }
                })
                var url = "file://" + path
                LogUtils.d("lockscreen====url====$url")
                findViewById<View>(R.id.image).visibility = View.GONE
                // Looping and the URL are set before start(), so playback repeats from its first
                // run.
                findViewById<VideoView<*>>(R.id.videoView).setLooping(true)
                findViewById<VideoView<*>>(R.id.videoView).setUrl(url)
                findViewById<VideoView<*>>(R.id.videoView).start()
            } else {
                // The video view is only hidden, not removed. findViewById still finds it later,
                // so the lifecycle calls below still run on it in this branch.
                findViewById<View>(R.id.videoView).visibility = View.GONE
                try {
                    Glide.with(this).load(path).into(object : SimpleTarget<Drawable>() {
                        override
                        fun onResourceReady(resource: Drawable, glideAnimation: Transition<in Drawable>?) {

                            // The same drawable fills both the window background and the
                            // ImageView.
                            setWindowBackGround(resource)
                            findViewById<ImageView>(R.id.image).setImageDrawable(resource)
                        }

                    })
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

        }


        initSlideClose()

    }

    /**
     * Any exception from setting the background is printed and ignored, so a failed background
     * does not stop the page.
     */
    private fun setWindowBackGround(drawable: Drawable?){
        try {
            window.setBackgroundDrawable(drawable)
        } catch (e:Exception){e.printStackTrace()}
    }

    override fun onDestroy() {
        super.onDestroy()

        // Frees the player when the activity is destroyed, in both branches.
        findViewById<VideoView<*>>(R.id.videoView).release()
    }

    override fun onPause() {
        super.onPause()
        findViewById<VideoView<*>>(R.id.videoView).pause()
    }

    override fun onResume() {
        super.onResume()
        // Also runs on the first resume, right after start() in onCreate.
        findViewById<VideoView<*>>(R.id.videoView).resume()

    }

    /**
     * Applies the lock-screen window setup again each time focus changes, whether focus is gained
     * or lost.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND
                    or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                    or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                    or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                    or WindowManager.LayoutParams.FLAG_FULLSCREEN
                    or WindowManager.LayoutParams.FLAG_DITHER
                    or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                    or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
        }
    }
}
