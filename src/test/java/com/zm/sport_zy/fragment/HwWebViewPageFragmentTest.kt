/*
 * Tests the web page screen reached by the route "/sport_zy/backpage". It covers loading with
 * progress, an error panel that reloads only while a network is up, an option that hides the app
 * bar, and back handling. On the H5 host of one test's URL, back is first offered to the page
 * through JavaScript; on other hosts the router pops the screen. The WebView shadow records loaded
 * URLs, reloads and evaluated scripts, and the tests call the page's web clients directly to
 * simulate progress and errors.
 */
package com.zm.sport_zy.fragment

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import com.ys.module.mine.component.ProgressView
import com.zm.common.router.KueRouter
import com.zm.sport_zy.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import testsupport.AppTestSupport
import wendu.webviewjavascriptbridge.WVJBWebView

@RunWith(RobolectricTestRunner::class)
class HwWebViewPageFragmentTest {

    private val otherUrl = "https://h5-page.example/test"

    /**
     * Starts the app and pushes the route with the given arguments, then returns the activity and
     * the page on top.
     */
    private fun open(args: Map<String, Any?>): Pair<app.MainActivity, HwWebViewPageFragment> {
        val activity = AppTestSupport.startApp()
        KueRouter.push("/sport_zy/backpage", args)
        AppTestSupport.idle()
        return activity to AppTestSupport.topFragment(activity) as HwWebViewPageFragment
    }

    private fun View.web() = findViewById<WVJBWebView>(R.id.webview)

    /**
     * Replaces the active network reported by the connectivity manager with a Wi-Fi network that
     * is either connected or disconnected.
     */
    private fun setNetwork(up: Boolean) {
        val state = if (up) NetworkInfo.State.CONNECTED else NetworkInfo.State.DISCONNECTED
        val detailed = if (up) NetworkInfo.DetailedState.CONNECTED else NetworkInfo.DetailedState.DISCONNECTED
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(manager).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(detailed, ConnectivityManager.TYPE_WIFI, 0, true, state))
    }

    @Test
    fun ivTestLoadsThePageWithProgress() {
        val activity = AppTestSupport.startApp()
        // The home screen's test icon opens this page with otherUrl and JavaScript on.
        activity.findViewById<View>(R.id.ivTest).performClick()
        AppTestSupport.idle()
        val root = (AppTestSupport.topFragment(activity) as HwWebViewPageFragment).requireView()
        val web = shadowOf(root.web())
        assertEquals(otherUrl, web.lastLoadedUrl)
        assertTrue(root.web().settings.javaScriptEnabled)
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.app_bar).visibility)

        val progress = root.findViewById<ProgressView>(R.id.progressView)
        // Progress below 100 shows the bar with that value; 100 hides it.
        web.webChromeClient.onProgressChanged(root.web(), 40)
        assertEquals(40, progress.progress)
        assertEquals(View.VISIBLE, progress.visibility)
        web.webChromeClient.onProgressChanged(root.web(), 100)
        assertEquals(View.GONE, progress.visibility)
    }

    @Test
    fun errorPanelReloadsOnlyWhenTheNetworkIsUp() {
        val (activity, page) = open(mapOf("url" to otherUrl))
        val root = page.requireView()
        val web = shadowOf(root.web())
        val panel = root.findViewById<View>(R.id.clNetError)
        // An error for the page's URL swaps the web view for the error panel.
        web.webViewClient.onReceivedError(root.web(), -2, "offline", otherUrl)
        assertEquals(View.VISIBLE, panel.visibility)
        assertEquals(View.GONE, root.web().visibility)

        setNetwork(false)
        // While offline, a tap only shows the network error toast; nothing reloads and the panel
        // stays.
        panel.performClick()
        assertEquals(activity.getString(R.string.tip_net_error), ShadowToast.getTextOfLatestToast())
        assertEquals(0, web.reloadInvocations)
        assertEquals(View.VISIBLE, panel.visibility)

        setNetwork(true)
        // While online, the tap reloads once and hides the panel.
        panel.performClick()
        assertEquals(1, web.reloadInvocations)
        assertEquals(View.GONE, panel.visibility)
        // The web view comes back only when loading completes.
        web.webChromeClient.onProgressChanged(root.web(), 100)
        assertEquals(View.VISIBLE, root.web().visibility)
    }

    @Test
    fun noBarHidesTheAppBar() {
        val (_, page) = open(mapOf("url" to otherUrl, "no_bar" to true))
        assertEquals(View.GONE, page.requireView().findViewById<View>(R.id.app_bar).visibility)
    }

    @Test
    fun backOnTheH5HostGoesBackWhenThePageAnswersZero() {
        val (activity, page) = open(mapOf("url" to "https://h5.app.example/task"))
        val web = shadowOf(page.requireView().web())
        // On this host, back does not pop the page at once; it asks the page through a clickBack
        // script.
        activity.onBackPressed()
        AppTestSupport.idle()
        assertSame(page, AppTestSupport.topFragment(activity))
        assertTrue(web.lastEvaluatedJavascript.contains("clickBack"))

        // evaluateJavascript results arrive as JSON, so the strings come quoted; an answer of 1
        // keeps the page.
        web.lastEvaluatedJavascriptCallback.onReceiveValue("\"1\"")
        AppTestSupport.idle()
        assertSame(page, AppTestSupport.topFragment(activity))
        // An answer of 0 lets the router pop back to the home screen.
        web.lastEvaluatedJavascriptCallback.onReceiveValue("\"0\"")
        AppTestSupport.idle()
        assertTrue(AppTestSupport.topFragment(activity) is ZyRunFragment)
    }

    @Test
    fun backOnAnotherHostIsTheRouters() {
        val (activity, page) = open(mapOf("url" to otherUrl))
        val web = shadowOf(page.requireView().web())
        activity.onBackPressed()
        AppTestSupport.idle()
        // On other hosts no script runs, and the router pops the page at once.
        assertNull(web.lastEvaluatedJavascript)
        assertTrue(AppTestSupport.topFragment(activity) is ZyRunFragment)
    }
}
