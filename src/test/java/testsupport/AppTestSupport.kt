package testsupport

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.MainActivity
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubserver.WallpaperStubServer
import java.time.Duration

/**
 * Shared by the tests: starts the app as its launcher activity and runs its main looper.
 */
object AppTestSupport {

    /** Launches the launcher activity with the home screen shown. */
    fun startApp(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

    fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the main looper, moving its clock on, and sleeps until cond holds; fails after timeoutMs. */
    fun idleUntil(timeoutMs: Long = 10000, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        idle()
        while (!cond()) {
            if (System.currentTimeMillis() > end) fail("condition not met within $timeoutMs ms")
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    /** The screen on top: screens are stacked in the activity's content view. */
    fun topFragment(activity: FragmentActivity): Fragment? =
        activity.supportFragmentManager.findFragmentById(android.R.id.content)

    /** The stub wallpaper server, started once; the app's HTTP client is pointed at it. */
    val server: WallpaperStubServer by lazy {
        WallpaperStubServer.start().also { System.setProperty("wallpaper.baseUrl", it.baseUrl) }
    }
}
