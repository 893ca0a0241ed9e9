/*
 * Drives the wallpaper-setting flow of DynamicPlayerFragment end to end. open() starts the app
 * against the stub server, taps a home category entry and then the first grid item, and waits
 * until the pager has bound position 0. Tests then tap that item's image, call onActivityResult
 * directly, or reroute an item's pic URL. Helpers idle the main looper before reading the child
 * SettingSucFailDialog, the WallpaperManager shadow and files under getExternalFilesDir. Items
 * come from the fragment's "data" argument list, so changing an item's pic changes what the next
 * tap downloads.
 */
package com.zm.sport_zy.fragment

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.app.WallpaperManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.gx.mbspbz.R
import com.zm.sport_zy.adapter.DynamicWallpaperAdapter
import com.zm.sport_zy.component.LockScreenActivity
import com.zm.sport_zy.component.SettingSucFailDialog
import com.zm.sport_zy.service.VideoWallpaper2
import configs.getSp
import data.PaperListData
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import java.net.URL
import java.time.Duration
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.AppTestSupport

@RunWith(RobolectricTestRunner::class)
class WallpaperSettingTest {

    /**
     * Touching AppTestSupport.server first starts the stub server lazily and sets the
     * wallpaper.baseUrl property, which must happen before startApp so the app's HTTP client
     * points at it. The grid is filled from the server, so it is polled with idleUntil rather than
     * idled once.
     */
    private fun open(classView: Int): DynamicPlayerFragment {
        AppTestSupport.server
        val activity = AppTestSupport.startApp()
        activity.findViewById<View>(classView).performClick()
        AppTestSupport.idle()
        val grid = AppTestSupport.topFragment(activity)!!.requireView().findViewById<RecyclerView>(R.id.rvWall)
        AppTestSupport.idleUntil { grid.childCount > 1 }
        grid.getChildAt(0).performClick()
        AppTestSupport.idle()
        val player = AppTestSupport.topFragment(activity) as DynamicPlayerFragment
        // Returns only once the pager's holder for position 0 exists, so tapSet can dereference it
        // with !!.
        AppTestSupport.idleUntil { holder(player, 0) != null }
        return player
    }

    private fun pager(f: DynamicPlayerFragment) = f.requireView().findViewById<ViewPager2>(R.id.viewPager2)

    /**
     * ViewPager2 keeps its RecyclerView as its child at index 0; findViewHolderForAdapterPosition
     * returns null for a position that is not currently bound.
     */
    private fun holder(f: DynamicPlayerFragment, pos: Int) = (pager(f).getChildAt(0) as RecyclerView)
        .findViewHolderForAdapterPosition(pos) as DynamicWallpaperAdapter.ViewHolder?

    private fun item(f: DynamicPlayerFragment, pos: Int) = (f.requireArguments().get("data") as List<*>)[pos] as PaperListData

    /**
     * Clicking the item's wallpaperImage starts the set flow; the position must be bound or the !!
     * throws.
     */
    private fun tapSet(f: DynamicPlayerFragment, pos: Int = 0) = holder(f, pos)!!.wallpaperImage.performClick()

    private fun progress(f: DynamicPlayerFragment) = f.requireView().findViewById<View>(R.id.progress_view).visibility

    /**
     * Idles first so a pending show transaction commits; taking the last one means a newer dialog
     * shown after an older one is returned, and null means none is attached.
     */
    private fun dialog(f: DynamicPlayerFragment): SettingSucFailDialog? {
        AppTestSupport.idle()
        return f.childFragmentManager.fragments.filterIsInstance<SettingSucFailDialog>().lastOrNull()
    }

    /**
     * Title and content are joined with no separator, so each expected string is the two texts run
     * together.
     */
    private fun shown(d: SettingSucFailDialog) =
        d.requireView().findViewById<TextView>(R.id.title).text.toString() +
            d.requireView().findViewById<TextView>(R.id.content).text

    private fun tap(d: SettingSucFailDialog, id: Int) = d.requireView().findViewById<View>(id).performClick()

    /**
     * Null means nothing was set as the desktop (FLAG_SYSTEM) wallpaper in the shadow.
     */
    private fun desktop(f: DynamicPlayerFragment) =
        shadowOf(WallpaperManager.getInstance(f.requireContext())).getBitmap(WallpaperManager.FLAG_SYSTEM)

    /**
     * Downloads are expected in the app's external files dir, named by item id plus extension:
     * .png for the image case, .mp4 for the video case below.
     */
    private fun saved(f: DynamicPlayerFragment, name: String) = File(f.requireContext().getExternalFilesDir(null), name)

    @Test
    fun imageItemIsDownloadedAndSetAsDesktopWallpaper() {
        // The tvClass5 list gives an image item at position 0, which the png file check below
        // depends on.
        val f = open(R.id.tvClass5)
        tapSet(f)
        // Checked right after the click, before any idling, so the progress view must turn visible
        // on the click itself.
        assertEquals(View.VISIBLE, progress(f))
        AppTestSupport.idleUntil { dialog(f) != null }
        assertEquals("设置成功!桌面壁纸已经设置好啦~", shown(dialog(f)!!))
        assertNotNull(desktop(f))
        assertTrue(saved(f, "${item(f, 0).id}.png").isFile)
        assertEquals(View.GONE, progress(f))
    }

    @Test
    fun videoItemOpensLivePickerAndItsResultShowsTheDialog() {
        // tvClass1 gives a video item, which goes through the live wallpaper picker instead of
        // WallpaperManager.
        val f = open(R.id.tvClass1)
        tapSet(f)
        val activity = shadowOf(f.requireActivity())
        // Polled because the video is downloaded before the picker is started for a result.
        AppTestSupport.idleUntil { activity.peekNextStartedActivityForResult() != null }
        val picker = activity.nextStartedActivityForResult.intent
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", picker.action)
        // The path stored under VideoWallpaper2.PATH_KEY must equal the downloaded mp4 and point
        // at a non-empty file.
        val path = getSp(f.requireContext()).getString(VideoWallpaper2.PATH_KEY, "")!!
        assertEquals(saved(f, "${item(f, 0).id}.mp4").path, path)
        assertTrue(File(path).length() > 0)
        // Delivers the picker's result back as the system would; the next check expects the
        // success dialog to follow from it.
        activity.receiveResult(picker, RESULT_OK, null)
        assertEquals("设置成功!桌面壁纸已经设置好啦~", shown(dialog(f)!!))
    }

    @Test
    fun dialogButtonsPreviewOrClose() {
        val f = open(R.id.tvClass5)
        val activity = shadowOf(f.requireActivity())
        // Calling onActivityResult with request code 1002 yields the dialog without running the
        // real set flow.
        f.onActivityResult(1002, RESULT_OK, null)
        tap(dialog(f)!!, R.id.pre_look)
        // For 1002, preview starts an intent with CATEGORY_HOME and dismisses the dialog.
        assertTrue(activity.nextStartedActivity.hasCategory(Intent.CATEGORY_HOME))
        assertNull(dialog(f))
        f.onActivityResult(1005, RESULT_OK, null)
        tap(dialog(f)!!, R.id.pre_look)
        // For 1005, preview opens LockScreenActivity instead.
        assertEquals(LockScreenActivity::class.java.name, activity.nextStartedActivity.component!!.className)
        // Both complete and iv_back only dismiss the dialog.
        for (button in listOf(R.id.complete, R.id.iv_back)) {
            f.onActivityResult(1002, RESULT_OK, null)
            tap(dialog(f)!!, button)
            assertNull(dialog(f))
        }
    }

    @Test
    fun activityResultsPickTheDialog() {
        val f = open(R.id.tvClass5)
        // Each row is request code, result code and expected title plus content; for 1005 the
        // expected text is the same for RESULT_OK and RESULT_CANCELED.
        listOf(
            Triple(1002, RESULT_OK, "设置成功!桌面壁纸已经设置好啦~"),
            Triple(1002, RESULT_CANCELED, "设置失败!桌面壁纸设置出了点问题~"),
            Triple(1005, RESULT_OK, "设置成功!锁屏壁纸已经设置好啦~"),
            Triple(1005, RESULT_CANCELED, "设置成功!锁屏壁纸已经设置好啦~")
        ).forEach { (code, result, text) ->
            f.onActivityResult(code, result, null)
            val d = dialog(f)!!
            assertEquals(text, shown(d))
            // Dismissed each round so that the next dialog(f), which returns the last attached
            // dialog, cannot return this one.
            d.dismissAllowingStateLoss()
        }
    }

    @Test
    fun repairSetsTheSameItemAgain() {
        val f = open(R.id.tvClass5)
        // A cancelled 1002 result gives the failure dialog: complete is hidden and pre_look
        // carries the repair label.
        f.onActivityResult(1002, RESULT_CANCELED, null)
        val failed = dialog(f)!!
        assertEquals(View.GONE, failed.requireView().findViewById<View>(R.id.complete).visibility)
        assertEquals("立即修复", failed.requireView().findViewById<TextView>(R.id.pre_look).text)
        tap(failed, R.id.pre_look)
        // An identity check against the failed dialog, because only a new instance shows that the
        // repair re-ran the set flow for item 0.
        AppTestSupport.idleUntil { dialog(f).let { it != null && it !== failed } }
        assertEquals("设置成功!桌面壁纸已经设置好啦~", shown(dialog(f)!!))
        assertNotNull(desktop(f))
        assertTrue(saved(f, "${item(f, 0).id}.png").isFile)
    }

    @Test
    fun failedDownloadClearsTheBusyState() {
        val f = open(R.id.tvClass5)
        // The item object is the one in the fragment's arguments, so mutating pic reroutes the
        // next download; the real URL is kept to restore it.
        val pic = item(f, 0).pic
        item(f, 0).pic = AppTestSupport.server.baseUrl + "media/missing.png"
        tapSet(f)
        // Progress returning to GONE is the only sign of the failure, and no dialog may be shown.
        AppTestSupport.idleUntil { progress(f) == View.GONE }
        assertNull(dialog(f))
        item(f, 0).pic = pic
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // After moving the looper clock on a second, the same item must set successfully, which
        // only happens if the failed attempt cleared the busy state.
        tapSet(f)
        AppTestSupport.idleUntil { dialog(f) != null }
        assertNotNull(desktop(f))
    }

    @Test
    fun cancelledDownloadReportsNoSuccess() {
        val f = open(R.id.tvClass5)
        // Fetched first so the slow server can answer with a real image.
        val png = URL(item(f, 0).pic).readBytes()
        // Port 0 picks a free port; the socket listens on loopback only, with a backlog of one.
        val slow = ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))
        // Serves one connection and holds the response for 500 ms so the download is still in
        // flight when the page changes; runCatching swallows the write error if the client has
        // already gone.
        thread {
            slow.accept().use {
                Thread.sleep(500)
                runCatching {
                    it.getOutputStream().write("HTTP/1.0 200 OK\r\nContent-Length: ${png.size}\r\n\r\n".toByteArray() + png)
                }
            }
        }
        item(f, 0).pic = "http://127.0.0.1:${slow.localPort}/slow.png"
        tapSet(f)
        // Moving to position 1 while the download runs is the step that must cancel it.
        pager(f).setCurrentItem(1, false)
        // About 2 s of real time (100 × 20 ms), well past the 500 ms delay, so a response that was
        // not cancelled would have been handled by now.
        repeat(100) { Thread.sleep(20); AppTestSupport.idle() }
        assertNull(dialog(f))
        // Neither a dialog nor a desktop bitmap may appear from the late response.
        assertNull(desktop(f))
        slow.close()
    }
}
