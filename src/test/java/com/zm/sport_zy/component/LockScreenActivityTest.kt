/*
 * Drives the lock screen activity, which shows the file whose path is stored in shared
 * preferences. An image goes to the image view, an mp4 goes to the video view, and a missing file
 * finishes the page at once. Swipes are simulated with raw touch events: a slide across a large
 * share of the width closes the page, while a short one springs back.
 */
package com.zm.sport_zy.component

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.core.content.edit
import com.zm.common.Kue
import com.zm.sport_zy.R
import configs.getSp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.AppTestSupport
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LockScreenActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Returns the path of a file in the app's files folder. The file is written only when bytes
     * are given, so a call without bytes names a file that does not exist.
     */
    private fun file(name: String, bytes: ByteArray? = null) =
        File(app.filesDir, name).also { f -> bytes?.let { f.writeBytes(it) } }.path

    /**
     * Copies the raw bytes of a bundled drawable, so the page has a real image to decode.
     */
    private fun image() = file("lock.png", app.resources.openRawResource(R.drawable.slice).readBytes())

    private fun open(path: String): LockScreenActivity {
        // The path must be stored before the activity is built, because setup runs the activity's
        // creation.
        getSp(Kue.kue).edit { putString("LOCK_SCREEN_PATH", path) }
        return Robolectric.buildActivity(LockScreenActivity::class.java).setup().get()
    }

    // A slow drag rightwards across the given share of the page, then release.
    private fun slide(page: LockScreenActivity, share: Float) {
        val width = page.window.decorView.width
        // One down event, four moves and an up, 250 ms apart, so the gesture lasts 1250 ms. x
        // grows in quarters up to the full share and stays there for the up event. With a width of
        // 1000 and a share of 0.6, x runs 10, 160, 310, 460, 610, 610.
        val t = SystemClock.uptimeMillis()
        for (i in 0..5) {
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; 5 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            page.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 250L, action, 10f + width * share * minOf(i, 4) / 4, 200f, 0))
        }
        // Gives any spring-back or closing animation a second to finish before the caller checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun showsTheImageAndASlideAcrossClosesIt() {
        val page = open(image())
        // Decoding is asynchronous, so the test waits until a drawable is set.
        AppTestSupport.idleUntil { page.findViewById<ImageView>(R.id.image).drawable != null }
        assertEquals(View.GONE, page.findViewById<View>(R.id.videoView).visibility)
        assertFalse(page.isFinishing)
        slide(page, 0.6f)
        assertTrue(page.isFinishing)
    }

    @Test
    fun missingFileFinishesAndMp4PlaysInTheVideoView() {
        assertTrue(open(file("gone.png")).isFinishing)
        // Eight bytes are enough here; the checks cover which view is shown, not playback.
        val mp4 = file("lock.mp4", ByteArray(8))
        val page = open(mp4)
        assertFalse(page.isFinishing)
        assertEquals(View.GONE, page.findViewById<View>(R.id.image).visibility)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.videoView).visibility)
    }

    @Test
    fun aShortSlideSpringsBackAndBackCloses() {
        val page = open(image())
        slide(page, 0.2f)
        assertFalse(page.isFinishing)
        // The image's parent is expected back at zero horizontal offset after the short slide.
        assertEquals(0f, (page.findViewById<View>(R.id.image).parent as View).translationX, 0f)
        page.onBackPressed()
        assertTrue(page.isFinishing)
    }
}
