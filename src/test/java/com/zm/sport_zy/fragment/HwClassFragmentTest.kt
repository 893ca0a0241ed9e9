/*
 * Tests the category grid opened from the home screen. It covers paging through a class, switching
 * class from the menu, opening the player, and ignoring both replies for another class and failed
 * requests. Extension helpers reach the fragment's grid, title and view model. Requests are
 * checked against the paths recorded by the shared test server.
 */
package com.zm.sport_zy.fragment

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.gx.mbspbz.R
import com.zm.sport_zy.viewmodel.WallpaperViewModel
import data.PaperListData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.AppTestSupport

@RunWith(RobolectricTestRunner::class)
class HwClassFragmentTest {

    private val server = AppTestSupport.server
    /**
     * JUnit builds a new instance for each test, so each test starts the app afresh.
     */
    private val activity = AppTestSupport.startApp()

    /** Taps a home entry and returns the category list it opens. */
    private fun open(entry: Int): HwClassFragment {
        ZyRunFragment.getInstance()!!.requireView().findViewById<View>(entry).performClick()
        AppTestSupport.idle()
        return AppTestSupport.topFragment(activity) as HwClassFragment
    }

    private fun HwClassFragment.tap(id: Int) {
        requireView().findViewById<View>(id).performClick()
        AppTestSupport.idle()
    }

    private val HwClassFragment.grid get() = requireView().findViewById<RecyclerView>(R.id.rvWall)
    /**
     * One adapter row is not an item, so this is the number of items shown.
     */
    private val HwClassFragment.shown get() = grid.adapter!!.itemCount - 1
    private val HwClassFragment.titleText get() = requireView().findViewById<TextView>(R.id.tvTitle).text.toString()
    /**
     * The provider is scoped to the fragment, so this is the same view model the fragment holds.
     */
    private val HwClassFragment.model get() = ViewModelProviders.of(this)[WallpaperViewModel::class.java]

    /** The rain class (3 items): page 1 shows, then the footer asks for page 2, which is empty. */
    private fun openRain() = open(R.id.tvClass2).also { page ->
        AppTestSupport.idleUntil { page.shown == 3 && page.model.tempListLiveData.value?.isEmpty() == true }
    }

    /**
     * Lets half a second of wall time pass while draining the main looper, so that any stray
     * request has a chance to go out.
     */
    private fun waitAWhile() {
        val end = System.currentTimeMillis() + 500
        AppTestSupport.idleUntil { System.currentTimeMillis() > end }
    }

    @Test
    fun categoryListPagesSwitchesClassAndOpensThePlayer() {
        val page = open(R.id.tvClass1)
        // The first page is requested as page 1 and shows at least 12 items.
        AppTestSupport.idleUntil { page.shown >= 12 }
        assertTrue("/api/sucai/list/1/3/1" in server.requestPaths)
        // Scrolling to the last row asks for page 2, which brings the total to 14.
        page.grid.scrollToPosition(page.grid.adapter!!.itemCount - 1)
        AppTestSupport.idleUntil { page.shown == 14 }
        assertTrue("/api/sucai/list/1/3/2" in server.requestPaths)

        page.tap(R.id.ivMenu)
        page.tap(R.id.tvMenu2)
        // The rain class replaces the grid with its three items and renames the title.
        AppTestSupport.idleUntil { page.shown == 3 }
        assertEquals(activity.getString(R.string.hw_run_class2), page.titleText)

        AppTestSupport.idleUntil { page.grid.findViewHolderForAdapterPosition(1) != null }
        page.grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        AppTestSupport.idle()
        val player = AppTestSupport.topFragment(activity)!!
        assertTrue(player is DynamicPlayerFragment)
        // The player receives the tapped position together with the grid's whole list, not just
        // the tapped item.
        assertEquals(1, player.arguments!!.getInt("position"))
        @Suppress("UNCHECKED_CAST")
        val data = player.arguments!!.get("data") as List<PaperListData>
        assertEquals(listOf(22, 21, 20), data.map { it.id })
    }

    @Test
    fun menuChoiceOfTheCurrentClassMakesNoRequest() {
        val page = openRain()
        // Counts every API request so far; choosing the class already shown must add none.
        val asked = server.requestPaths.count { it.startsWith("/api/") }
        page.tap(R.id.ivMenu)
        page.tap(R.id.tvMenu2)
        waitAWhile()
        assertEquals(asked, server.requestPaths.count { it.startsWith("/api/") })
        // The menu still closes even though nothing is requested.
        assertEquals(View.GONE, page.requireView().findViewById<View>(R.id.llMenu).visibility)
        assertEquals(3, page.shown)
    }

    @Test
    fun pageOfAnotherClassAndFailedRequestLeaveTheGrid() {
        val page = openRain()
        // a late reply for class 3, as after a menu switch
        page.model.getHomePaperList(true, "3")
        // Waits until that reply has reached the view model.
        AppTestSupport.idleUntil { page.model.tempListLiveData.value?.firstOrNull()?.data?.class_id == 3 }
        // The grid keeps the rain items because the reply is for another class.
        assertEquals(3, page.shown)

        val before = page.model.tempListLiveData.value
        // Points the base URL at port 1 on the loopback address so the next request fails. It is
        // restored in finally, so later tests use the test server.
        System.setProperty("wallpaper.baseUrl", "http://127.0.0.1:1/")
        try {
            page.tap(R.id.ivMenu)
            page.tap(R.id.tvMenu1)
            // A new value reaches the live data once the failed request ends.
            AppTestSupport.idleUntil { page.model.tempListLiveData.value !== before }
        } finally {
            System.setProperty("wallpaper.baseUrl", server.baseUrl)
        }
        // The grid still shows the rain items after the failure.
        assertEquals(3, page.shown)
    }
}
