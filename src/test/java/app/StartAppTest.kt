/*
 * Starts the app through AppTestSupport, walks the visible view tree depth-first to gather its
 * texts and checks the eight category names among them. It then draws the laid-out decor view into
 * a bitmap and writes it as a PNG; native graphics mode makes that drawing produce real pixels.
 */
package app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.gx.mbspbz.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import testsupport.AppTestSupport
import java.io.File

/**
 * The README's start: the launcher activity against the stub wallpaper server. Prints what the home
 * screen shows and saves a screenshot (System property "screenshot", default target/home-screen.png).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartAppTest {

    @Test
    fun launcherShowsTheHomeScreenWithItsEightCategories() {
        println("wallpaper server: " + AppTestSupport.server.baseUrl)
        val activity = AppTestSupport.startApp()
        val root = activity.window.decorView
        val texts = mutableListOf<String>()
        collectTexts(root, texts)
        println("home screen shows: " + texts.joinToString(" | "))

        val names = listOf(R.string.hw_run_class1, R.string.hw_run_class2, R.string.hw_run_class3,
            R.string.hw_run_class4, R.string.hw_run_class5, R.string.hw_run_class6,
            R.string.hw_run_class7, R.string.hw_run_class8).map { activity.getString(it) }
        // Filtering keeps tree order, so this passes only if each name is shown exactly once and
        // in class1 to class8 order; a duplicate or hidden tab fails.
        assertEquals(names, texts.filter { it in names })

        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File(System.getProperty("screenshot") ?: "target/home-screen.png").absoluteFile
        // Creates the target directory when missing.
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: $file")
    }

    private fun collectTexts(view: View, out: MutableList<String>) {
        // INVISIBLE and GONE views are skipped along with all their children.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotEmpty()) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), out)
    }
}
