/*
 * Plays a video file chosen by the app as an Android live wallpaper, muted by default, and lets
 * the app change its volume or video through broadcasts. The companion functions save the path to
 * shared preferences. They then either open the system live wallpaper picker or, when this app's
 * wallpaper is already active, broadcast a refresh. Each engine registers its receiver in onCreate
 * and unregisters it in onDestroy. Surface changes and becoming visible rebuild the player through
 * startPlayback, which does nothing while the engine is hidden. Whenever the shared path is empty,
 * it is reloaded from preferences under PATH_KEY.
 */
package com.zm.sport_zy.service

import android.app.WallpaperManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.media.MediaPlayer
import android.service.wallpaper.WallpaperService
import android.text.TextUtils
import android.view.SurfaceHolder
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import com.bravavik.android.report.EventReporter
import com.zm.common.BaseApplication
import com.zm.common.Kue
import com.zm.common.util.LogUtils
import configs.getSp

/**
 * Live wallpaper service. The path lives in the companion, so every engine this service creates
 * plays the same video; each engine has its own player, visibility flag and receiver.
 */
class VideoWallpaper2 : WallpaperService() {
    companion object {
        private val TAG = VideoWallpaper2::class.java.name
        /**
         * Null or empty means nothing to play; it is set by setVideoWallpaper or reloaded from
         * preferences.
         */
        private var videoPath: String? = null
        /**
         * Same action for the companion senders and every engine's receiver, so one broadcast
         * reaches all engines.
         */
        const val ACTION_FILTER = "com.mx.videowallpager"
        const val EXTRA_ACTION = "action"

        /**
         * Values carried in the EXTRA_ACTION int extra.
         */
        const val VOLUME_MUTE = 0x0101
        const val VOLUME_FULL = 0x0102
        const val REFRESH_VIDEO = 0x0103
        /**
         * The picker's result is delivered to the calling fragment's onActivityResult under this
         * code.
         */
        const val REQUEST_WALLPAPER_CODE = 1002
        const val PATH_KEY = "video_desktop_path"
        /**
         * Process-wide, so only the first engine created in the process runs the init branch of
         * onCreate.
         */
        private var pendingInit = true
        private var bitmap: Bitmap?=null
        /**
         * 设置为视频动态壁纸
         */
        fun setVideoWallpaper(fragment: Fragment, videoPath: String, isSet: Boolean = false,setVideoCallBack: () -> Unit) {
            val wallpaperManager = WallpaperManager.getInstance(fragment.context)
            this.videoPath = videoPath
            // Saved before choosing a branch, so engines can reload the path from preferences when
            // the companion field is empty.
            getSp(Kue.kue).edit {
                putString(PATH_KEY, this@Companion.videoPath)
            }
            LogUtils.debug("测试","===wallpaperManager.wallpaperInfo.packageName"+wallpaperManager?.wallpaperInfo?.packageName+"==="+fragment.context!!.packageName)
            // The picker opens when no live wallpaper is set, when isSet is false, or when the
            // active live wallpaper belongs to another package. With isSet true and this app's
            // wallpaper active, the video is refreshed in place. The callback runs only in that
            // refresh branch.
            if (wallpaperManager.wallpaperInfo == null || !isSet || wallpaperManager.wallpaperInfo.packageName != fragment.context!!.packageName) {
                val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                val context = fragment.context
                if (context != null) {
                    intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,  ComponentName(context, VideoWallpaper2::class.java))
                    // With a detached fragment (context null), nothing is launched and the
                    // callback is not called.
                    fragment.startActivityForResult(intent, REQUEST_WALLPAPER_CODE)
                }

            } else {
                val intent = Intent(ACTION_FILTER)
                intent.putExtra(EXTRA_ACTION, VideoWallpaper2.REFRESH_VIDEO)
                // Each registered engine handles REFRESH_VIDEO by rereading the path from
                // preferences.
                BaseApplication.app.sendBroadcast(intent)
                setVideoCallBack()
            }

        }

        /**
         * Sets volume 1 only on each engine's current player; any player rebuilt later by
         * startPlayback starts muted again.
         */
        fun unmuteVideo(context: Context) {
            val intent = Intent(ACTION_FILTER)
            intent.putExtra(EXTRA_ACTION, VideoWallpaper2.VOLUME_FULL)
            context.sendBroadcast(intent)
        }

        fun muteVideo(context: Context) {
            val intent = Intent(ACTION_FILTER)
            intent.putExtra(EXTRA_ACTION, VideoWallpaper2.VOLUME_MUTE)
            context.sendBroadcast(intent)
        }
    }


    /**
     * Each call builds a separate engine with its own player, visibility flag and receiver.
     */
    override fun onCreateEngine(): Engine = VideoWallpagerEngine()


    inner class VideoWallpagerEngine : WallpaperService.Engine() {
        private var visible = false
        private var player: MediaPlayer? = null
        private var receiver: BroadcastReceiver? = null

        override fun onCreate(surfaceHolder: SurfaceHolder) {
            super.onCreate(surfaceHolder)
            LogUtils.d("==========VideoWallpagerEngine======onCreate")
            val filter = IntentFilter(VideoWallpaper2.ACTION_FILTER)
            receiver = VideoVoiceControlReceiver2()
            // Registered on the service context per engine; onDestroy unregisters it.
            registerReceiver(receiver, filter)
            EventReporter.report("user_action",
                listOf("wallpaper_app1", "wallpaper_app1_pop_show", "null", "null", "1", "null")
            )
            if (player == null) {
                player = MediaPlayer()
            }

            // visible is still false here, so startPlayback returns at once; playback begins on a
            // later visibility or surface change.
            if (pendingInit) {
                pendingInit = false
                if (TextUtils.isEmpty(videoPath)) {
                    videoPath = getSp(Kue.kue).getString(PATH_KEY, "")
                    if (TextUtils.isEmpty(videoPath)) {
                        return
                    }
                }else{
                    startPlayback()
                }
            }
        }

        override fun onDestroy() {
            LogUtils.d("============onDestroy()")
            // Failures while unregistering are ignored, so the player is still released.
            try {
                unregisterReceiver(receiver)
            } catch (e: Exception) {

            }
            releasePlayer()
            super.onDestroy()
        }

        override fun onSurfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            super.onSurfaceChanged(holder, format, width, height)
            LogUtils.d("============VideoWallpagerEngine===onSurfaceChanged===")
            // A surface change rebuilds the player so it draws to the current surface.
            if (TextUtils.isEmpty(videoPath)) {
                videoPath = getSp(Kue.kue).getString(PATH_KEY, "")
                if (TextUtils.isEmpty(videoPath)) {
                    return
                }
            }
            this.startPlayback()
        }

        override fun onSurfaceCreated(holder: SurfaceHolder) {
            super.onSurfaceCreated(holder)
            LogUtils.d("====================onSurfaceCreated")
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder) {

            // Released before super so the player stops using the surface being torn down.
            releasePlayer()
            super.onSurfaceDestroyed(holder)
            LogUtils.d("===============onSurfaceDestroyed=========")
        }

        override fun onVisibilityChanged(visible: Boolean) {
            if (TextUtils.isEmpty(videoPath)) {
                videoPath = getSp(Kue.kue).getString(PATH_KEY, "")
                if (TextUtils.isEmpty(videoPath)) {
                    return
                }
            }
            LogUtils.d("============VideoWallpagerEngine===onVisibilityChanged===" + visible)
            // Stored before branching because startPlayback checks this engine's flag.
            this.visible = visible
            if (visible) {
                this.startPlayback()
            } else {
                // Hiding only pauses; becoming visible again builds a fresh player in
                // startPlayback rather than resuming this one.
                if (player != null) {
                    if (player?.isPlaying!!) {
                        player?.pause()
                    }
                }
            }
        }

        // Replaces any existing player with a new one bound to this engine's surface. The new
        // player is muted and prepared synchronously on the calling thread. Exceptions from a bad
        // path or unusable surface are logged, and the new player is kept in whatever state it
        // reached.
        private fun startPlayback() {
            if (!visible) {
                return
            }
            try {

                if (player != null) {
                    releasePlayer()
                }
                LogUtils.d("===================setVideoPlay==")
                player = MediaPlayer();
                player?.setDataSource(videoPath);
                LogUtils.d("===============isvalid==" + this.surfaceHolder.surface.isValid)
                player?.setSurface(this.surfaceHolder.surface);
                // Every rebuild starts muted, so an earlier VOLUME_FULL has to be sent again.
                player?.setVolume(0f, 0f);
                player?.prepare();
                // Start the prepared player and keep the wallpaper video looping
                player?.setOnPreparedListener {
                    it.start()
                    player?.isLooping = true
                }
            } catch (e: Exception) {
                LogUtils.d("===================exception==" + e.toString())
                e.printStackTrace()
            }

        }
        // Stops the player only if it is playing, then releases it and clears the field; with
        // player null, both the release call and the reset do nothing.
        private fun releasePlayer() {
            if(player != null) {
              if( player?.isPlaying!!){
                  player?.stop()
              }
            }
            player?.release()
            player = null;
        }

        inner class VideoVoiceControlReceiver2 : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // A missing extra yields -1, which matches no branch and is ignored.
                val action = intent.getIntExtra(VideoWallpaper2.EXTRA_ACTION, -1)
                LogUtils.d("===================get video receiver action ==" + action)
                when (action) {
                    VideoWallpaper2.VOLUME_MUTE -> {
                        player?.setVolume(0f, 0f);
                    }
                    VideoWallpaper2.VOLUME_FULL -> {
                        player?.setVolume(1f, 1f);
                    }
                    VideoWallpaper2.REFRESH_VIDEO -> {
                        try {
                            // An empty stored value clears the path and returns, leaving the
                            // current player as it is.
                            videoPath = getSp(Kue.kue).getString(PATH_KEY, "")
                            if (TextUtils.isEmpty(videoPath)) {
                                return
                            }else{
                                // Rebuilds the player only if this engine is visible; hidden
                                // engines pick up the new path on their next visibility change.
                                this@VideoWallpagerEngine.startPlayback()
                            }
                        } catch ( e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }

    }

}
