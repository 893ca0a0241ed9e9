/*
 * Runs a live wallpaper that loops a muted video file from a stored path, and draws a still bitmap
 * stretched over the screen when no path is stored. The companion side saves the chosen path to
 * shared preferences, then either broadcasts a reload to an engine already running from this
 * package or opens the system live-wallpaper picker. Mute, unmute and reload commands travel as
 * broadcasts carrying an int extra. Each engine registers a receiver when created, rebuilds its
 * player whenever it becomes visible or its surface changes, pauses when hidden, and releases the
 * player when its surface or the engine is destroyed.
 */
package com.zm.sport_zy.service

import android.Manifest
import android.app.WallpaperManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.media.MediaPlayer
import android.service.wallpaper.WallpaperService
import android.text.TextUtils
import android.view.SurfaceHolder

import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.fragment.app.Fragment

import com.bravavik.android.report.EventReporter
import com.bravavik.android.util.BitmapUtils
import com.zm.common.BaseApplication
import com.zm.common.Kue
import com.zm.common.util.LogUtils
import com.zm.common.util.ScreenUtils
import com.zm.sport_zy.R

import configs.getSp

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Each onCreateEngine call returns a new engine, so a preview and the active wallpaper can run
 * side by side while reading the same companion path and bitmap.
 */
class VideoWallpaper : WallpaperService() {
    companion object {

        private val TAG = VideoWallpaper::class.java.name

        /**
         * The sender helpers and each engine's receiver filter share this one action; commands are
         * told apart by the int stored under EXTRA_ACTION.
         */
        const val ACTION_VIDEO_WALLPAPER = "com.mx.videowallpager"
        const val EXTRA_ACTION = "action"
        /**
         * The receiver compares against these three codes only; any other value, including the -1
         * default for a missing extra, falls through its when and is ignored.
         */
        const val ACTION_VOLUME_MUTE = 257
        const val ACTION_VOLUME_UNMUTE = 258
        const val ACTION_RELOAD_VIDEO = 259
        /**
         * Passed to startActivityForResult when the picker opens, so the calling fragment gets it
         * back in its result callback.
         */
        const val REQUEST_CODE_WALLPAPER = 1002
        /**
         * Preferences key holding the chosen path, so an engine the system starts later can
         * recover it after the in-memory companion field is gone.
         */
        const val KEY_VIDEO_PATH = "video_desktop_path"


        /**
         * Engine callbacks reread preferences only while this is empty; the reload command
         * overwrites it every time.
         */
        private var videoPath: String? = null
        /**
         * Set only inside the first-init block of onCreate when no path is stored; every later
         * draw asserts it non-null.
         */
        private var wallpaperBitmap: Bitmap? = null
        /**
         * Fields live in the companion object, so every engine this service creates, including a
         * preview engine, shares one path and bitmap. Each engine has its own player, receiver
         * and visibility flag.
         */
        private var isInitPending = true

        /**
         * 设置为动态壁纸
         */
        fun setVideoWallpaper(
            fragment: Fragment,
            videoPath: String,
            setVideoCallBack: () -> Unit
        ) {
            val manager = WallpaperManager.getInstance(fragment.context)
            // The path is stored in memory and in preferences before the branch, so both the
            // reload broadcast and a freshly created engine see the new value.
            this.videoPath = videoPath
            getSp(Kue.kue).edit{
                putString(KEY_VIDEO_PATH, this@Companion.videoPath)
            }
            // When the active live wallpaper comes from this package, an engine is already
            // running, so a reload broadcast swaps the video and the callback fires at once;
            // otherwise the picker opens and the callback is not called here.
            if (manager.wallpaperInfo != null && manager.wallpaperInfo.packageName == fragment.context!!.packageName) {
                val intent = Intent(ACTION_VIDEO_WALLPAPER)
                intent.putExtra(EXTRA_ACTION, ACTION_RELOAD_VIDEO)
                BaseApplication.app.sendBroadcast(intent)
                setVideoCallBack()
            } else {
                fragment.context?.run {
                    // Opens the system preview preset to this service; the user still has to
                    // confirm the wallpaper there.
                    val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                    intent.putExtra(
                        WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                        ComponentName(this, VideoWallpaper::class.java)
                    )
                    fragment.startActivityForResult(intent, REQUEST_CODE_WALLPAPER)
                }
            }

        }

        /**
         * 取消静音
         */
        fun unmuteVideo(context: Context) {
            // Reaches the receiver of every live engine of this service, a preview included; an
            // engine whose player is null ignores it.
            val intent = Intent(ACTION_VIDEO_WALLPAPER)
            intent.putExtra(EXTRA_ACTION, ACTION_VOLUME_UNMUTE)
            context.sendBroadcast(intent)
        }

        /**
         * 静音
         */
        fun muteVideo(context: Context) {
            // playVideo mutes each player it builds, so an earlier unmute lasts only until the
            // next rebuild.
            val intent = Intent(ACTION_VIDEO_WALLPAPER)
            intent.putExtra(EXTRA_ACTION, ACTION_VOLUME_MUTE)
            context.sendBroadcast(intent)
        }

    }
    override fun onCreateEngine(): Engine {
        return VideoWallpagerEngine()
    }

    inner class VideoWallpagerEngine : Engine() {
            /**
             * playVideo replaces this with a fresh instance and releasePlayer sets it to null, so
             * any code reaching it must allow for null.
             */
            private var mediaPlayer: MediaPlayer? = null
            /**
             * Kept so onDestroy unregisters the same instance that onCreate registered.
             */
            private var videoReceiver: BroadcastReceiver? = null

            /**
             * This engine's visibility flag; playVideo does nothing while it is false, so surface
             * events on a hidden wallpaper never start playback.
             */
            private var isVisible = false

            override fun onCreate(surfaceHolder: SurfaceHolder) {
                super.onCreate(surfaceHolder)
                LogUtils.d("==========VideoWallpagerEngine======onCreate")
                val intentFilter = IntentFilter(ACTION_VIDEO_WALLPAPER)
                videoReceiver= VideoVoiceControlReceiver()
                EventReporter.report("user_action",listOf("wallpaper_app1", "wallpaper_app1_pop_show", "null", "null", "2", "null"))
                registerReceiver(videoReceiver, intentFilter)
                // This player is only a placeholder; playVideo releases whatever exists and builds
                // its own.
                if (mediaPlayer == null) {
                    mediaPlayer = MediaPlayer()
                }
                // The flag lives in the companion, so only the first engine in the process runs
                // this block; later engines rely on the surface and visibility callbacks.
                if (isInitPending) { // 只在需要时初始化视频路径
                    isInitPending = false // 标记初始化完成
                    if (TextUtils.isEmpty(videoPath)) { // 为空
                        videoPath = getSp(Kue.kue).getString(KEY_VIDEO_PATH, "") // 获取配置视频路径
                        if (TextUtils.isEmpty(videoPath)) {  // 没有 配置视频路径
                            // checkSelfPermission returns 0 when granted. Without the permission
                            // the bundled drawable is decoded; with it, the current system
                            // wallpaper drawable is converted to a bitmap.
                            wallpaperBitmap =
                                if (ContextCompat.checkSelfPermission( // 判断是否有读写权限
                                        this@VideoWallpaper,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                    ) != 0
                                ) // 没权限 解析本地位图
                                BitmapFactory.decodeResource(
                                        resources,
                                        R.drawable.slice,
                                        null
                                    )
                                else // 有权限 获取系统壁纸
                                BitmapUtils.drawableToBitmap(
                                        WallpaperManager.getInstance(this@VideoWallpaper).drawable
                                    )
                            drawBitmap(wallpaperBitmap!!)
                        }
                    } else { // 不为空
                        // isVisible is still false at this point, so playVideo returns at once;
                        // playback actually begins from onVisibilityChanged.
                        playVideo() // 播放视频
                    }
                }
            }

            override fun onDestroy() {
                LogUtils.d("============onDestroy()")
                try {
                    // Unregistering a receiver that is not registered throws
                    // IllegalArgumentException, which is swallowed here.
                    unregisterReceiver(videoReceiver)
                } catch (ignored: Exception) {
                }
                releasePlayer()
                super.onDestroy()
            }

            override fun onSurfaceChanged(
                holder: SurfaceHolder,
                format: Int,
                width: Int,
                height: Int
            ) {
                super.onSurfaceChanged(holder, format, width, height)
                LogUtils.d("============VideoWallpagerEngine===onSurfaceChanged===")
                // Same lazy lookup as the other callbacks: load the path from preferences, and if
                // it is still empty, repaint the still bitmap and stop.
                if (TextUtils.isEmpty(videoPath)) {
                    videoPath = getSp(Kue.kue).getString(KEY_VIDEO_PATH, "")
                    if (TextUtils.isEmpty(videoPath)) {
                        drawBitmap(wallpaperBitmap!!)
                        return
                    }
                }
                // A size or format change rebuilds the player against the current surface, but
                // only while visible.
                playVideo()

            }

            override fun onSurfaceCreated(holder: SurfaceHolder) {
                super.onSurfaceCreated(holder)
                LogUtils.d("====================onSurfaceCreated")
                // When a path exists this callback does nothing more; playback waits for
                // onSurfaceChanged or onVisibilityChanged.
                if (TextUtils.isEmpty(videoPath)) {
                    videoPath = getSp(Kue.kue).getString(KEY_VIDEO_PATH, "")
                    if (TextUtils.isEmpty(videoPath)) {
                        drawBitmap(wallpaperBitmap!!)
                        return
                    }
                }
            }

            override fun onSurfaceDestroyed(holder: SurfaceHolder) {
                // The player is released before super so it stops rendering into a surface that is
                // about to go away.
                releasePlayer()
                super.onSurfaceDestroyed(holder)
                LogUtils.d("===============onSurfaceDestroyed=========")
            }

            override fun onVisibilityChanged(visible: Boolean) {
                // The early return skips updating isVisible, so while no video exists the flag
                // keeps its previous value.
                if (TextUtils.isEmpty(videoPath)) {
                    videoPath = getSp(Kue.kue).getString(KEY_VIDEO_PATH, "")
                    if (TextUtils.isEmpty(videoPath)) {
                        drawBitmap(wallpaperBitmap!!)
                        return
                    }
                }
                LogUtils.d("============VideoWallpagerEngine===onVisibilityChanged===$visible")
                this.isVisible = visible
                if (visible) {
                    playVideo()
                } else {
                    // Hiding only pauses the player; showing again goes through playVideo, which
                    // rebuilds the player and starts from the beginning instead of resuming.
                    if (mediaPlayer != null && mediaPlayer!!.isPlaying) //界面离开，暂停视频播放
                        mediaPlayer?.pause()
                }
            }

            inner class VideoVoiceControlReceiver : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    val myIntent = intent.getIntExtra(EXTRA_ACTION, -1)
                    LogUtils.d("===================get video receiver action ==$myIntent")
                    when (myIntent) {
                        ACTION_VOLUME_MUTE -> mediaPlayer?.setVolume(0f, 0f) //静音
                        ACTION_VOLUME_UNMUTE -> mediaPlayer?.setVolume(1f, 1f) //取消静音

                        ACTION_RELOAD_VIDEO -> {
                            try {
                                // Reload always rereads preferences, even when the cached path is
                                // set, because setVideoWallpaper writes the new path there before
                                // broadcasting.
                                videoPath = getSp(Kue.kue).getString(KEY_VIDEO_PATH, "")
                                if (TextUtils.isEmpty(videoPath)) {
                                    drawBitmap(wallpaperBitmap!!)
                                    // This return leaves onReceive; the else branch is the only
                                    // path to playback.
                                    return
                                } else {
                                    playVideo()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }

            /**
             * 展示位图
             */
            private fun drawBitmap(bitmap: Bitmap) {
                // Draws on a coroutine instead of the calling thread. The whole bitmap is
                // stretched to the screen rectangle without keeping its aspect ratio, so a
                // 1080x1920 bitmap on a 1440x2560 screen is scaled by 4/3 in each direction.
                GlobalScope.launch {
                    var canvas: Canvas? = null
                    // 创建画笔
                    val paint = Paint().also {
                        it.isAntiAlias = true
                        it.style = Paint.Style.STROKE
                    }
                    // 原图区域
                    val src =
                        Rect(0, 0, bitmap.width, bitmap.height)
                    // 目标区域
                    val des =
                        Rect(0, 0, ScreenUtils.screenWidth, ScreenUtils.screenHeight)
                    // lockCanvas returns null when the surface is not ready; in that case canvas
                    // stays null and the block below draws nothing.
                    if (surfaceHolder != null) {
                        try {
                            //获得到一个用于绘图的Canvas对象
                            canvas = surfaceHolder.lockCanvas()
                        } catch (e: IllegalArgumentException) {
                            LogUtils.d("====")
                        }
                    }
                    // Under the holder's lock the canvas is filled white, then the bitmap is
                    // drawn; unlockCanvasAndPost sits in finally so the locked canvas is posted
                    // even if drawing throws.
                    synchronized(surfaceHolder) {
                        if (surfaceHolder != null && canvas != null) {
                            try {
                                canvas.drawColor(Color.WHITE)
                                if (bitmap != null) {
                                    canvas.drawBitmap(bitmap, src, des, paint)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                LogUtils.e(TAG, "draw  error ", e)
                            } finally {
                                try {
                                    if (canvas != null && surfaceHolder != null) surfaceHolder.unlockCanvasAndPost(
                                        canvas
                                    )
                                } catch (ignored: Exception) {

                                }
                            }
                        }
                    }
                }

            }

            /**
             * 释放播放器
             */
            private fun releasePlayer() {
                // stop is called only on a playing player, because MediaPlayer throws
                // IllegalStateException for stop in some states, such as idle.
                if (mediaPlayer?.isPlaying == true)
                    mediaPlayer?.stop()
                // release frees the native player; the null that follows tells later calls that no
                // player exists.
                mediaPlayer?.release()
                mediaPlayer=null
            }

            /**
             * 设置视频播放
             */
            private fun playVideo() {
                // Every caller goes through this guard, so surface events never start playback
                // while the engine is hidden.
                if (!this.isVisible) { // 不是显示时
                    return
                }
                try {
                    if (mediaPlayer != null) {
                        // Any previous player, playing or not, is torn down so each call begins
                        // with a fresh instance bound to the current surface.
                        releasePlayer()
                    }
                    LogUtils.d("===================setVideoPlay==")
                    mediaPlayer = MediaPlayer()
                    mediaPlayer?.setDataSource(videoPath)
                    LogUtils.d("===============isvalid==" + surfaceHolder.surface.isValid)
                    mediaPlayer?.setSurface(surfaceHolder.surface)
                    // Each new player starts muted, whatever unmute commands arrived earlier.
                    mediaPlayer?.setVolume(0f, 0f) //静音
                    // prepare is synchronous and blocks the calling thread until the file is
                    // ready.
                    mediaPlayer?.prepare()
                    mediaPlayer?.setOnPreparedListener { player ->
                        player.start()
                        // Looping is turned on inside the listener, right after start.
                        mediaPlayer?.isLooping = true // 循环播放
                    }
                } catch (e: Exception) {
                    // A bad path or an invalid surface lands here; the error is logged and the
                    // engine stays without playback until the next call.
                    LogUtils.d("===================exception==" + e.toString())
                    e.printStackTrace()
                }
            }

    }
}
