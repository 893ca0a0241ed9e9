/*
 * Runs the live wallpaper services VideoWallpaper and VideoWallpaper2 as the system would. The
 * service is set up, an engine is created and given a surface and visibility, and the player's
 * prepared event is fired by hand. Each MediaPlayer created is captured. The tests check data
 * source, looping, playing state and left volume after mute, unmute and the com.mx.videowallpager
 * broadcast, whose int action extra picks what the engine does. The playing path is read from
 * preferences under video_desktop_path, so rewriting it and broadcasting switches the video.
 */
package com.zm.sport_zy.service

import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaPlayer
import android.service.wallpaper.WallpaperService
import androidx.core.content.edit
import com.zm.common.Kue
import com.zm.sport_zy.R
import configs.getSp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import testsupport.AppTestSupport
import java.io.File

@RunWith(RobolectricTestRunner::class)
class VideoWallpaperTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Filled by the create listener; player is the newest one, so after a restart or switch the
     * assertions follow the current player.
     */
    private val players = mutableListOf<MediaPlayer>()
    private val player get() = players.last()

    /**
     * Registered before each test so no player creation is missed.
     */
    @Before
    fun capturePlayers() = ShadowMediaPlayer.setCreateListener { p, _ -> players += p }

    /**
     * Returns a path under filesDir and registers a 1 000 ms MediaInfo for that data source.
     */
    private fun media(name: String) = File(app.filesDir, name).path.also {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(it), ShadowMediaPlayer.MediaInfo(1000, 0))
    }

    /**
     * The launched app's top fragment serves as the caller that setVideoWallpaper needs.
     */
    private fun fragment() = AppTestSupport.topFragment(AppTestSupport.startApp())!!

    // As the system does: bind the service, create its engine, hand it its surface, show it.
    private fun <T : WallpaperService> engine(service: Class<T>) =
        Robolectric.setupService(service).onCreateEngine().apply {
            onCreate(surfaceHolder)
            onSurfaceCreated(surfaceHolder)
            onVisibilityChanged(true)
        }

    // The prepared event that the media framework posts after prepare().
    private fun prepared() = shadowOf(player).invokePreparedListener()

    private fun send(code: Int?) {
        // A null code sends the intent with no action extra at all.
        app.sendBroadcast(Intent("com.mx.videowallpager").apply { code?.let { putExtra("action", it) } })
        AppTestSupport.idle()
    }

    private fun assertPlays(name: String, volume: Float) {
        assertEquals(DataSource.toDataSource(File(app.filesDir, name).path), shadowOf(player).dataSource)
        assertTrue(player.isPlaying && player.isLooping)
        // Left volume stands for the volume, compared exactly: 0 muted, 1 unmuted.
        assertEquals(volume, shadowOf(player).leftVolume, 0f)
    }

    @Test
    fun wallpaper2PlaysTheSavedVideoWhileVisibleAndAnswersItsCodes() {
        // The video is set through the static entry point, with an empty callback, before any
        // engine exists.
        VideoWallpaper2.setVideoWallpaper(fragment(), media("a.mp4")) {}
        val engine = engine(VideoWallpaper2::class.java)
        prepared()
        assertPlays("a.mp4", 0f)
        // Hiding pauses the player; after showing again, another prepared event is needed before
        // it plays.
        engine.onVisibilityChanged(false)
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(player).state)
        engine.onVisibilityChanged(true)
        prepared()
        VideoWallpaper2.unmuteVideo(app)
        AppTestSupport.idle()
        assertPlays("a.mp4", 1f)
        VideoWallpaper2.muteVideo(app)
        AppTestSupport.idle()
        assertPlays("a.mp4", 0f)
        // Writing the key directly and broadcasting 0x0103 makes the engine switch to b.mp4, which
        // starts muted.
        getSp(Kue.kue).edit { putString("video_desktop_path", media("b.mp4")) }
        send(0x0103)
        prepared()
        assertPlays("b.mp4", 0f)
    }

    @Test
    fun aBroadcastWithoutTheActionChangesNothing() {
        VideoWallpaper2.setVideoWallpaper(fragment(), media("a.mp4")) {}
        engine(VideoWallpaper2::class.java)
        prepared()
        // After 0x0102 the final assertion expects volume 1; the broadcast without an action must
        // then neither create a player nor change the volume.
        send(0x0102)
        val before = player
        send(null)
        assertSame(before, player)
        assertPlays("a.mp4", 1f)
    }

    @Test
    fun aPreviewEngineLeavesTheRunningWallpaperAlone() {
        VideoWallpaper2.setVideoWallpaper(fragment(), media("a.mp4")) {}
        val wallpaper = engine(VideoWallpaper2::class.java)
        prepared()
        val playing = player
        // A second engine from a fresh service setup, like a preview, gets its own player.
        val preview = engine(VideoWallpaper2::class.java)
        prepared()
        preview.onVisibilityChanged(false)
        preview.onDestroy()
        // Tearing down the preview must leave the first engine's player started.
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(playing).state)
        wallpaper.onDestroy()
        // Destroying the remaining engine must leave no receiver for the broadcast.
        assertTrue(shadowOf(app).getReceiversForIntent(Intent("com.mx.videowallpager")).isEmpty())
    }

    @Test
    fun wallpaperDrawsTheSliceUntilAVideoIsSetThenPlaysIt() {
        val fragment = fragment()
        val engine = engine(VideoWallpaper::class.java)
        // No saved path and no storage permission: the still picture is the slice drawable.
        val still = VideoWallpaper::class.java.getDeclaredField("wallpaperBitmap")
            .apply { isAccessible = true }.get(null) as Bitmap
        // Only the dimensions are compared, not the pixels.
        val slice = BitmapFactory.decodeResource(app.resources, R.drawable.slice)
        assertEquals(slice.width to slice.height, still.width to still.height)

        VideoWallpaper.setVideoWallpaper(fragment, media("v.mp4")) {}
        // Drains the started-activity queue and keeps the last entry.
        val picker = generateSequence { shadowOf(app).nextStartedActivity }.last()
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.action)
        assertEquals(VideoWallpaper::class.java.name, picker.getParcelableExtra<ComponentName>(
            WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)!!.className)

        // The engine was created before the video was set; becoming visible again makes it pick up
        // the new path.
        engine.onVisibilityChanged(true)
        prepared()
        assertPlays("v.mp4", 0f)
        VideoWallpaper.unmuteVideo(app)
        AppTestSupport.idle()
        assertPlays("v.mp4", 1f)
        VideoWallpaper.muteVideo(app)
        AppTestSupport.idle()
        assertPlays("v.mp4", 0f)
        getSp(Kue.kue).edit { putString("video_desktop_path", media("w.mp4")) }
        // 259 is the same value as 0x0103, the switch code used for VideoWallpaper2.
        send(259)
        prepared()
        assertPlays("w.mp4", 0f)
    }
}
