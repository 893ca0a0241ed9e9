/*
 * Exercises routing through the running app. A push to a path that no route names must leave the
 * screen stack and the activity alone. Back presses must pop a pushed screen first, and on the
 * last screen finish the activity. Shared helpers from AppTestSupport start the app, drain the
 * main looper and report the top fragment.
 */
package com.zm.common.router

import android.view.View
import com.gx.mbspbz.R
import com.zm.sport_zy.component.SettingSucFailDialog
import com.zm.sport_zy.fragment.HwClassFragment
import com.zm.sport_zy.fragment.ZyRunFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.AppTestSupport

@RunWith(RobolectricTestRunner::class)
class KueRouterTest {

    @Test
    fun unknownPathChangesNothing() {
        val activity = AppTestSupport.startApp()
        val home = AppTestSupport.topFragment(activity)
        val dialog = SettingSucFailDialog.newInstance()
        dialog.show(activity.supportFragmentManager, "result")
        AppTestSupport.idle()
        // The lottery entry pushes "/module_task/page", which no route names.
        dialog.requireView().findViewById<View>(R.id.act_lottery_layout).performClick()
        AppTestSupport.idle()
        // The home fragment stays on top and no back stack entry appears, so the unmatched path
        // was ignored rather than pushed.
        assertSame(home, AppTestSupport.topFragment(activity))
        assertEquals(0, activity.supportFragmentManager.backStackEntryCount)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun backOnLastScreenLeavesApp() {
        val activity = AppTestSupport.startApp()
        // Opening a class list pushes it above the home screen.
        activity.findViewById<View>(R.id.tvClass1).performClick()
        AppTestSupport.idle()
        assertTrue(AppTestSupport.topFragment(activity) is HwClassFragment)

        activity.onBackPressed()
        AppTestSupport.idle()
        val home = AppTestSupport.topFragment(activity)
        // The first back press returns to the visible home screen without ending the activity.
        assertTrue(home is ZyRunFragment && home.isVisible)
        assertFalse(activity.isFinishing)

        // With only the home screen left, a second back press ends the activity.
        activity.onBackPressed()
        AppTestSupport.idle()
        assertTrue(activity.isFinishing)
    }
}
