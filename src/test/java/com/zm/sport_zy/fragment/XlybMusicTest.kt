/*
 * Covers the music section: the detail screen with one tab and pager page per category, each
 * page's two-column grid, and the play screen reached by tapping an item. On the play screen the
 * play button icon tracks MusicPlayer's state. Screens are reached through clicks in the launched
 * app or through KueRouter.push. Pages are read through the resumed child fragment.
 * ShadowMediaPlayer is given the song's duration before a player is created, so playback runs on
 * the looper clock and can be driven to completion by advancing time.
 */
package com.zm.sport_zy.fragment

import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bravavik.android.music.MusicPlayer
import com.google.android.material.tabs.TabLayout
import com.zm.common.router.KueRouter
import com.zm.sport_zy.R
import com.zm.sport_zy.modle.XlybViewModel
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import testsupport.AppTestSupport

@RunWith(RobolectricTestRunner::class)
class XlybMusicTest {

    /**
     * The bundled raw resource URI the play screen is expected to play; media info is registered
     * under exactly this data source.
     */
    private val SONG = "android.resource://com.gx.mbspbz/raw/xlyb_tone"

    private fun openMusic(): Pair<FragmentActivity, XlybDetailFragment> {
        val activity = AppTestSupport.startApp()
        activity.findViewById<View>(R.id.ivMusic).performClick()
        AppTestSupport.idle()
        return activity to AppTestSupport.topFragment(activity) as XlybDetailFragment
    }

    /** Titles shown by a page's grid, after layout. */
    private fun shownTitles(page: Fragment): List<String> {
        // Advances 50 ms so the grid lays out; only laid-out children are read, not the whole
        // adapter.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        val rv = page.requireView().findViewById<RecyclerView>(R.id.rv_detail)
        return (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.tv_title).text.toString() }
    }

    /**
     * Takes the first resumed child of the detail's manager as the visible page; first throws if
     * none is resumed.
     */
    private fun currentPage(detail: XlybDetailFragment): Fragment =
        detail.childFragmentManager.fragments.first { it.isResumed }

    /** Opens the first item of the first category, whose song lasts [durationMs]. */
    private fun openFirstSong(durationMs: Int): Pair<FragmentActivity, View> {
        // Registered before the player exists so the shadow knows the duration; the second
        // argument is a zero preparation delay.
        ShadowMediaPlayer.addMediaInfo(
            DataSource.toDataSource(SONG),
            ShadowMediaPlayer.MediaInfo(durationMs, 0)
        )
        val (activity, detail) = openMusic()
        // Called for its 50 ms advance, so the grid has children before getChildAt(0).
        shownTitles(currentPage(detail))
        currentPage(detail).requireView().findViewById<RecyclerView>(R.id.rv_detail).getChildAt(0).performClick()
        AppTestSupport.idle()
        return activity to (AppTestSupport.topFragment(activity) as XlybPlayFragment).requireView()
    }

    /**
     * The resource id the play icon's current drawable was created from.
     */
    private fun icon(view: View) = shadowOf(view.findViewById<ImageView>(R.id.iv_play).drawable).createdFromResId

    /**
     * Adds the fragment straight into the content view, bypassing the router, and commits
     * synchronously.
     */
    private fun show(activity: FragmentActivity, fragment: Fragment): Fragment {
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        AppTestSupport.idle()
        return fragment
    }

    @Test
    fun musicShowsATabPerCategoryInOrderAndBackLeaves() {
        val (activity, detail) = openMusic()
        val tabs = detail.requireView().findViewById<TabLayout>(R.id.tl_detail)
        // Tab texts are compared in order, and the first tab is selected by default.
        assertEquals(listOf("Piano", "Rain", "Forest"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(0, tabs.selectedTabPosition)
        assertEquals(3, detail.requireView().findViewById<ViewPager>(R.id.vp_detail).adapter!!.count)
        assertTrue(currentPage(detail) is XlybViewPagerFragment)

        detail.requireView().findViewById<View>(R.id.iv_back).performClick()
        AppTestSupport.idle()
        assertFalse(AppTestSupport.topFragment(activity) is XlybDetailFragment)
    }

    @Test
    fun aPageShowsItsCategorysItemsInTwoColumns() {
        val (_, detail) = openMusic()
        val page = currentPage(detail)
        assertEquals(listOf("Morning Keys", "Night Keys"), shownTitles(page))
        val rv = page.requireView().findViewById<RecyclerView>(R.id.rv_detail)
        assertEquals(2, (rv.layoutManager as GridLayoutManager).spanCount)
        assertTrue(rv.getChildAt(0).findViewById<ImageView>(R.id.iv_detail) != null)
    }

    @Test
    fun tappingAnItemPlaysItAndThePlayButtonFollowsThePlayer() {
        // A 600 000 ms song cannot complete during the test, so state changes come only from the
        // taps.
        val (activity, view) = openFirstSong(600_000)
        assertEquals("Morning Keys", view.findViewById<TextView>(R.id.tv_title).text.toString())
        // Reads the raw resource's first four bytes to show the URI resolves to a real bundled
        // file with the expected header.
        val bundled = activity.contentResolver.openInputStream(Uri.parse(SONG))!!.use { it.readNBytes(4) }
        assertEquals("RIFF", String(bundled))
        // iv_play_bg gets its drawable later, so it serves as the sign that the screen has
        // settled.
        AppTestSupport.idleUntil { view.findViewById<ImageView>(R.id.iv_play_bg).drawable != null }
        assertTrue(MusicPlayer.getInstance().isPlaying)
        assertEquals(R.drawable.xlyb_svg_detail_pause, icon(view))

        // Each tap toggles playback; the icon shows pause while playing and play while paused.
        view.findViewById<View>(R.id.iv_play).performClick()
        AppTestSupport.idle()
        assertFalse(MusicPlayer.getInstance().isPlaying)
        assertEquals(R.drawable.xlyb_svg_detail_play, icon(view))

        view.findViewById<View>(R.id.iv_play).performClick()
        AppTestSupport.idle()
        assertTrue(MusicPlayer.getInstance().isPlaying)
        assertEquals(R.drawable.xlyb_svg_detail_pause, icon(view))

        // Leaving the play screen must pause playback, with playState named PAUSE.
        view.findViewById<View>(R.id.iv_back).performClick()
        AppTestSupport.idle()
        assertFalse(AppTestSupport.topFragment(activity) is XlybPlayFragment)
        assertFalse(MusicPlayer.getInstance().isPlaying)
        assertEquals("PAUSE", MusicPlayer.getInstance().playState.value!!.name)
    }

    @Test
    fun theTabOfTheGivenCategoryIdIsSelected() {
        val activity = AppTestSupport.startApp()
        // Here categoryId 3 selects position 2, so the tab is found by category id, not used as an
        // index.
        KueRouter.push("/module_flavor/detail", mapOf("categoryId" to 3))
        AppTestSupport.idle()
        val detail = AppTestSupport.topFragment(activity) as XlybDetailFragment
        assertEquals(2, detail.requireView().findViewById<TabLayout>(R.id.tl_detail).selectedTabPosition)
        assertEquals(listOf("Birdsong", "Creek"), shownTitles(currentPage(detail)))
    }

    @Test
    fun aPageKeepsOnlyItsCidAndCidZeroKeepsAll() {
        val activity = AppTestSupport.startApp()
        // Loads the home data with a fresh view model before the pages are shown; the page
        // assertions below depend on it.
        XlybViewModel().loadHomeData()
        // Page cid 2 keeps only its two items, while cid 0 keeps all six from the three
        // categories.
        assertEquals(listOf("Roof Rain", "Storm Far Away"), shownTitles(show(activity, XlybViewPagerFragment.newInstance(2))))
        assertEquals(6, shownTitles(show(activity, XlybViewPagerFragment.newInstance(0))).size)
    }

    @Test
    fun aStateOtherThanPlayingOrPauseLeavesTheIcon() {
        // With a 1 000 ms song, advancing 2 s lets it complete.
        val (_, view) = openFirstSong(1_000)
        assertEquals(R.drawable.xlyb_svg_detail_pause, icon(view))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals("COMPLETED", MusicPlayer.getInstance().playState.value!!.name)
        // COMPLETED is neither playing nor pause, so the pause icon stays as it was.
        assertEquals(R.drawable.xlyb_svg_detail_pause, icon(view))
    }
}
