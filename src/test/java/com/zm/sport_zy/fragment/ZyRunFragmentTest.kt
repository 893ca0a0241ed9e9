/*
 * Walks every home entry of ZyRunFragment. Each click must open HwClassFragment with the entry's
 * title and request the list path for its class, and back then returns home for the next entry.
 * Requests to the path are counted before and after each click, so entries that share a path, such
 * as ivDt with tvClass1, are still detected.
 */
package com.zm.sport_zy.fragment

import android.view.View
import android.widget.TextView
import com.gx.mbspbz.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.AppTestSupport

@RunWith(RobolectricTestRunner::class)
class ZyRunFragmentTest {

    /**
     * Touching the lazy server starts it and points the app at it before startApp runs.
     */
    private val server = AppTestSupport.server

    @Test
    fun homeEntriesOpenTheCategoryListOfTheirClass() {
        val activity = AppTestSupport.startApp()
        // entry, list/classId the grid asks for, title shown
        val entries = listOf(
            Triple(R.id.tvClass1, "1/3", R.string.hw_run_class1),
            Triple(R.id.tvClass2, "1/2", R.string.hw_run_class2),
            Triple(R.id.tvClass3, "1/1", R.string.hw_run_class3),
            Triple(R.id.tvClass4, "1/4", R.string.hw_run_class4),
            Triple(R.id.ivDt, "1/3", R.string.hw_run_class1),
            Triple(R.id.tvClass5, "2/7", R.string.hw_run_class5),
            Triple(R.id.tvClass6, "2/6", R.string.hw_run_class6),
            Triple(R.id.tvClass7, "2/5", R.string.hw_run_class7),
            Triple(R.id.tvClass8, "2/8", R.string.hw_run_class8),
            Triple(R.id.ivJt, "2/7", R.string.hw_run_class5)
        )
        for ((entry, list, title) in entries) {
            val path = "/api/sucai/list/$list/1"
            val asked = server.requestPaths.count { it == path }
            val view = ZyRunFragment.getInstance()!!.requireView().findViewById<View>(entry)
            // Image entries such as ivDt and ivJt have no text, so only TextView entries have
            // their label checked.
            if (view is TextView) assertEquals(activity.getString(title), view.text.toString())
            view.performClick()
            // Waits for a new request to this entry's exact path, page 1, rather than for any
            // request.
            AppTestSupport.idleUntil { server.requestPaths.count { it == path } > asked }
            val page = AppTestSupport.topFragment(activity)!!
            assertTrue(page is HwClassFragment)
            assertEquals(activity.getString(title), page.requireView().findViewById<TextView>(R.id.tvTitle).text.toString())
            page.requireView().findViewById<View>(R.id.ivBack).performClick()
            AppTestSupport.idle()
        }
    }
}
