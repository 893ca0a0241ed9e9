/*
 * Tests the vertical wallpaper player reached from a category grid. One shared video view moves
 * into the selected page's container, and covers hide only on the playing page. Sources come from
 * the proxy cache once a file is complete, the voice button mutes, three different ways return to
 * the grid, the last pages ask for more data, and ad slots follow a fixed position rule.
 * Robolectric's media player shadow reports each player created and each source resolved. The
 * provider pairs the source actually given with the one due for the page selected at that moment.
 */
package com.zm.sport_zy.fragment

import android.media.MediaPlayer
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bravavik.android.cache.ProxyCacheManager
import com.bravavik.android.listener.OnLoadMoreListener
import com.dueeeke.videoplayer.player.VideoView
import com.gx.mbspbz.R
import com.zm.sport_zy.adapter.DynamicWallpaperAdapter
import data.PaperListData
import java.net.URL
import java.time.Duration
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo
import org.robolectric.shadows.util.DataSource
import testsupport.AppTestSupport

@RunWith(RobolectricTestRunner::class)
class DynamicPlayerFragmentTest {

    /** Players made since the app started; each source played, with the one due at that moment. */
    private val players = mutableListOf<MediaPlayer>()
    private val sources = mutableListOf<Pair<DataSource, DataSource>>()
    /**
     * Set by open and read by the media info provider to find the current player fragment.
     */
    private lateinit var activity: FragmentActivity
    /**
     * Address of the item opened last, used both to wait for the cache and to compare its
     * contents.
     */
    private var lastUrl = ""
    private val context get() = RuntimeEnvironment.getApplication()
    private val cache get() = ProxyCacheManager.getProxyServer(context)

    /** The cached copy once complete, else the address. */
    private fun due(url: String) = DataSource.toDataSource(context,
        if (cache.isCached(url)) Uri.fromFile(cache.getCacheFile(url)) else Uri.parse(url))

    @Before
    fun media() {
        // Evaluated only for the side effects of its first access, before any media is requested.
        AppTestSupport.server
        ShadowMediaPlayer.setCreateListener { player, _ -> players += player }
        // Runs whenever a player resolves a source, so it reads the pager's current item at that
        // instant.
        ShadowMediaPlayer.setMediaInfoProvider { source ->
            val f = AppTestSupport.topFragment(activity) as DynamicPlayerFragment
            sources += source to due(item(f, pager(f).currentItem).url)
            // A duration of 1000 ms and no preparation delay.
            MediaInfo(1000, 0)
        }
    }

    private fun open(classView: Int = R.id.tvClass1, cover: Int = 0): DynamicPlayerFragment {
        activity = AppTestSupport.startApp()
        // Cleared before the grid opens, so later counts cover only players made from here on.
        players.clear()
        activity.findViewById<View>(classView).performClick()
        AppTestSupport.idle()
        val grid = AppTestSupport.topFragment(activity)!!.requireView().findViewById<RecyclerView>(R.id.rvWall)
        // Waits until the grid holds the chosen cover plus at least one more child.
        AppTestSupport.idleUntil { grid.childCount > cover + 1 }
        grid.getChildAt(cover).performClick()
        AppTestSupport.idle()
        val f = AppTestSupport.topFragment(activity) as DynamicPlayerFragment
        lastUrl = item(f, cover).url
        // Waits until the pager has laid out the opened page.
        AppTestSupport.idleUntil { holder(f, cover) != null }
        return f
    }

    private fun pager(f: DynamicPlayerFragment) = f.requireView().findViewById<ViewPager2>(R.id.viewPager2)

    /**
     * ViewPager2 keeps its pages in an inner RecyclerView, its first child. The holder is null
     * until that position is laid out.
     */
    private fun holder(f: DynamicPlayerFragment, pos: Int) = (pager(f).getChildAt(0) as RecyclerView)
        .findViewHolderForAdapterPosition(pos) as DynamicWallpaperAdapter.ViewHolder?

    private fun item(f: DynamicPlayerFragment, pos: Int) = (f.requireArguments().get("data") as List<*>)[pos] as PaperListData

    /**
     * The tests treat GONE as the page's video being on show.
     */
    private fun cover(f: DynamicPlayerFragment, pos: Int) = holder(f, pos)!!.mThumb.visibility

    private fun voice(f: DynamicPlayerFragment) = f.requireView().findViewById<ImageView>(R.id.iv_voice)

    @Test
    fun selectedPagePlaysInTheSharedVideoViewFromTheCacheOnceLoaded() {
        val f = open(cover = 1)
        // Page 1's cover hides once its video plays, while page 0 keeps its cover.
        AppTestSupport.idleUntil { cover(f, 1) == View.GONE }
        assertEquals(1, pager(f).currentItem)
        assertEquals(View.VISIBLE, cover(f, 0))
        val video = holder(f, 1)!!.container.getChildAt(0) as VideoView<*>
        assertTrue(video.isPlaying())
        // Waits for the opened item's file to be complete in the cache before switching pages.
        AppTestSupport.idleUntil { cache.isCached(lastUrl) }
        pager(f).setCurrentItem(3, false)
        AppTestSupport.idleUntil { cover(f, 3) == View.GONE }
        assertEquals(View.VISIBLE, cover(f, 1))
        // The same VideoView instance now sits in page 3's container.
        assertEquals(video, holder(f, 3)!!.container.getChildAt(0))
        // lastUrl is cached by now, so due() gives the cached file, and the newest source must be
        // that file URI.
        assertEquals(due(lastUrl), sources.last().first)
        // Every source a player received matched the one due at that moment.
        sources.forEach { assertEquals(it.second, it.first) }
    }

    @Test
    fun voiceTogglesMuteAndBackLoseAndBackKeyReturnToTheList() {
        val f = open()
        // Waits for a player and for playback on page 0 before touching the voice button.
        AppTestSupport.idleUntil { players.isNotEmpty() && cover(f, 0) == View.GONE }
        voice(f).performClick()
        assertEquals(R.drawable.ic_video_mute, shadowOf(voice(f).drawable).createdFromResId)
        // Muting sets the newest player's volume to zero; the second tap restores it to 1.
        assertEquals(0f, shadowOf(players.last()).leftVolume)
        voice(f).performClick()
        assertEquals(R.drawable.ic_video_voice, shadowOf(voice(f).drawable).createdFromResId)
        assertEquals(1f, shadowOf(players.last()).leftVolume)
        val list = HwClassFragment.getInstance()!!
        // The back button, the page's lose image and the system back key; each must return to the
        // same grid instance.
        val ways = listOf<(DynamicPlayerFragment) -> Unit>(
            { it.requireView().findViewById<View>(R.id.iv_back).performClick() },
            { holder(it, 0)!!.loseImage.performClick() },
            { activity.onBackPressed() })
        var player = f
        for (way in ways) {
            way(player)
            AppTestSupport.idle()
            assertEquals(list, AppTestSupport.topFragment(activity))
            assertTrue(list.isVisible)
            // Reopens the player from the grid's first child, so the next way starts from a fresh
            // player screen.
            list.requireView().findViewById<RecyclerView>(R.id.rvWall).getChildAt(0).performClick()
            AppTestSupport.idle()
            player = AppTestSupport.topFragment(activity) as DynamicPlayerFragment
            AppTestSupport.idleUntil { holder(player, 0) != null }
        }
    }

    @Test
    fun bindingTheLastPagesAsksTheListForItsNextPage() {
        val f = open()
        // Counts list requests under the prefix used by the class opened here.
        val asked = { AppTestSupport.server.requestPaths.count { it.startsWith("/api/sucai/list/1/3/") } }
        val before = asked()
        // Jumping to the last page binds it, which must trigger at least one more list request.
        pager(f).setCurrentItem(pager(f).adapter!!.itemCount - 1, false)
        AppTestSupport.idleUntil { asked() > before }
    }

    @Test
    fun anImageClassAsksTheImageListForItsNextPage() {
        val paths = AppTestSupport.server.requestPaths
        val asked = { paths.count { it.startsWith("/api/sucai/list/2/7/") } }
        val before = asked()
        val f = open(R.id.tvClass5)
        pager(f).setCurrentItem(pager(f).adapter!!.itemCount - 1, false)
        // Page 1 and 2 from the grid, then the player's.
        AppTestSupport.idleUntil { asked() >= before + 3 }
        // No request goes out under the prefix with 1 in place of 2, so the image class keeps to
        // its own list.
        assertTrue(paths.none { it.startsWith("/api/sucai/list/1/7/") })
    }

    @Test
    fun boundVideoPagesArePreloadedIntoTheCache() {
        // The cache starts empty, so the cached copy can only come from this player's preload.
        ProxyCacheManager.clearAllCache(context)
        val f = open()
        AppTestSupport.idleUntil { cache.isCached(lastUrl) }
        // The cached file must match, byte for byte, the file downloaded directly from the test
        // server.
        assertArrayEquals(URL(lastUrl).readBytes(), cache.getCacheFile(lastUrl).readBytes())
    }

    @Test
    fun reselectingTheCurrentPageRestartsNothing() {
        val f = open()
        AppTestSupport.idleUntil { cover(f, 0) == View.GONE }
        // The pager's first selection of the page that startPlay already plays returns early.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Still one player after two seconds, so the selection did not start a second one.
        assertEquals(1, players.size)
        assertTrue(holder(f, 0)!!.container.getChildAt(0) is VideoView<*>)
    }

    @Test
    fun itemWithoutVideoAddressHidesTheVoiceButton() {
        val f = open(R.id.tvClass5)
        AppTestSupport.idleUntil { voice(f).visibility == View.GONE }
        // The cover stays because nothing plays, and no player is ever made.
        assertEquals(View.VISIBLE, cover(f, 0))
        assertTrue(players.isEmpty())
    }

    @Test
    fun adSlotsShowTheAdFrameUntilTheirAdFails() {
        val f = open()
        val slots = { h: DynamicWallpaperAdapter.ViewHolder -> h.frame_ad.visibility == View.VISIBLE }
        // Of the first four pages, only page 2 shows its ad frame.
        assertEquals(listOf(false, false, true, false), (0..3).map { slots(holder(f, it)!!) })
        pager(f).setCurrentItem(2, false)
        AppTestSupport.idleUntil { cover(f, 2) == View.GONE }
        // mTikTokView stays visible on the selected ad slot.
        assertEquals(View.VISIBLE, holder(f, 2)!!.mTikTokView.visibility)
        // After a rebind the item is expected to be flagged as failed and its frame hidden.
        pager(f).adapter!!.notifyItemChanged(2)
        AppTestSupport.idle()
        assertTrue(item(f, 2).load_ad_failed)
        assertTrue(!slots(holder(f, 2)!!))
        // The rule over a longer list, bound directly: 2, 7, then every sixth.
        val items = List(26) { PaperListData(id = it) }
        val adapter = DynamicWallpaperAdapter(items, f, object : OnLoadMoreListener { override fun onLoadMore() {} })
        val shown = items.indices.filter { pos ->
            adapter.onCreateViewHolder(pager(f), 0).also { adapter.onBindViewHolder(it, pos) }.let(slots)
        }
        // After 2 and 7 the gap is six, giving 13, 19 and 25 within 26 items.
        assertEquals(listOf(2, 7, 13, 19, 25), shown)
        // A failed flag on a slot hides its frame and leaves mTikTokView visible.
        items[7].load_ad_failed = true
        val failed = adapter.onCreateViewHolder(pager(f), 0).also { adapter.onBindViewHolder(it, 7) }
        assertTrue(!slots(failed))
        assertEquals(View.VISIBLE, failed.mTikTokView.visibility)
    }
}
