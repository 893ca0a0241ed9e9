/*
 * Checks the feed screen opened by the home screen's top icon. The screen adds a full-size feed
 * view, requests data, and passes its own pause, resume and destroy on to the feed. The feed's
 * calls are read back from log lines under the CpuAdView tag, keeping only the first word of each
 * line.
 */
package com.zm.sport_zy.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.lifecycle.Lifecycle
import com.baidu.mobads.sdk.api.CpuAdView
import com.zm.sport_zy.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import testsupport.AppTestSupport

@RunWith(RobolectricTestRunner::class)
class HwVideoFragmentTest {

    private fun feedCalls() = ShadowLog.getLogsForTag("CpuAdView").map { it.msg.substringBefore(' ') }

    @Test
    fun ivTopShowsTheFeedAndPassesItsLifecycleOn() {
        val activity = AppTestSupport.startApp()
        activity.findViewById<View>(R.id.ivTop).performClick()
        AppTestSupport.idle()
        val page = AppTestSupport.topFragment(activity) as HwVideoFragment
        // The feed is expected as the first child of the content container.
        val feed = page.requireView().findViewById<RelativeLayout>(R.id.rlContent).getChildAt(0) as CpuAdView
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, feed.layoutParams.width)
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, feed.layoutParams.height)
        assertTrue(feedCalls().contains("requestData"))

        // Only calls made after this point are compared below.
        val before = feedCalls().size
        for (state in listOf(Lifecycle.State.STARTED, Lifecycle.State.RESUMED)) {
            // Lowering the maximum to started pauses the page and raising it to resumed resumes
            // it, which gives onPause and then onResume.
            page.parentFragmentManager.beginTransaction().setMaxLifecycle(page, state).commitNow()
        }
        // Leaving the page pauses the feed and then destroys it.
        page.requireView().findViewById<View>(R.id.ivBack).performClick()
        AppTestSupport.idle()
        assertTrue(AppTestSupport.topFragment(activity) is ZyRunFragment)
        assertEquals(listOf("onPause", "onResume", "onPause", "onDestroy"), feedCalls().drop(before))
    }
}
