/*
 * Shows a bridged web page (WVJBWebView) at the router-injected url, with a progress bar, an
 * offline error panel and an optional app bar. On first visibility, it subscribes to RefreshBus
 * and WxBindStateLiveData, sets up the web view through BridgeRegisterHelper with
 * ProgressChromeClient, installs a WebViewClient, loads url, and wires the clicks. State passes
 * through view visibility. showErrorView hides the web view and shows the error panel.
 * refreshWebView hides the panel, shows the progress bar and reloads. ProgressChromeClient hides
 * the progress bar at 100 and shows the web view again only when the error panel is hidden. Back
 * presses on some pages go to the page's clickBack handler.
 */
package com.zm.sport_zy.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.appbar.AppBarLayout
import com.bravavik.android.refresh.RefreshBus
import com.bravavik.android.report.EventReporter
import com.bravavik.android.util.NetworkUtils
import com.ys.module.mine.component.ProgressView
import com.ys.module.mine.helper.BridgeRegisterHelper
import com.zm.common.BaseFragment
import com.zm.common.util.LogUtils
import com.zm.sport_zy.R
import kotlin.jvm.JvmField
import livedata.WxBindStateLiveData
import wendu.webviewjavascriptbridge.WVJBWebView

@Route(path = "/sport_zy/backpage")
class HwWebViewPageFragment : BaseFragment() {

    @Autowired
    @JvmField
    var url: String = ""

    private fun initClicks() {
        // Each tap on the error panel is reported as an event before the connectivity check.
        requireView().findViewById<ConstraintLayout>(R.id.clNetError).setOnClickListener {
            EventReporter.report("user_action",listOf("null", "off_network_page_click", "null", "null"))
            // Reloads only when NetworkUtils.isConnected() is true. Otherwise only the error toast
            // shows and the error panel stays.
            if (NetworkUtils.isConnected()) {
                refreshWebView()
            } else {
                toast(R.string.tip_net_error)
            }
        }

        requireView().findViewById<View>(R.id.ivBack).setOnClickListener {
            LogUtils.tag("ivBack").d("ivBack onclick")
            router.back()
        }
    }

    inner class ProgressChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView, progress: Int) {
            // The bar is hidden at 100 and only updated below 100. refreshWebView makes it visible
            // again for the next load.
            if (progress == 100) {
                this@HwWebViewPageFragment.view?.findViewById<ProgressView>(R.id.progressView)?.visibility = View.GONE
            } else {
                this@HwWebViewPageFragment.view?.findViewById<ProgressView>(R.id.progressView)?.setProgress(progress)
            }
            this@HwWebViewPageFragment.view?.findViewById<WVJBWebView>(R.id.webview)?.let {
                // All three conditions must hold. Suppose a load error has shown the panel; a
                // later progress of 100 leaves the web view hidden. After refreshWebView hides the
                // panel, the next 100 shows the web view again.
                if (it.visibility == View.GONE && requireView().findViewById<ConstraintLayout>(R.id.clNetError).visibility == View.GONE && progress == 100) {
                    it.visibility = View.VISIBLE
                }
            }
            super.onProgressChanged(view, progress)
        }
    }

    private fun initWebView() {
        // Does nothing when the fragment has no context.
        context ?: return

        // The chrome client is handed to the helper here, so progress updates come only through
        // ProgressChromeClient.
        BridgeRegisterHelper.register(this, requireView().findViewById(R.id.webview), ProgressChromeClient())
        requireView().findViewById<WVJBWebView>(R.id.webview).settings.apply {
            allowFileAccess = true
            setAppCacheEnabled(true)
            // LOAD_DEFAULT lets the WebView decide between cache and network from the usual HTTP
            // cache rules.
            cacheMode = WebSettings.LOAD_DEFAULT
        }
    }

    /**
     * Called from both onReceivedError overloads of the client set in onFragmentFirstVisible.
     */
    private fun showErrorView() {
        EventReporter.report("user_action",listOf("null", "off_network_page_show", "null", "null"))
        requireView().findViewById<ConstraintLayout>(R.id.clNetError).visibility = View.VISIBLE
        requireView().findViewById<WVJBWebView>(R.id.webview).visibility = View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        BridgeRegisterHelper.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Returns true to consume the back press when the current page URL has the fixed H5 prefix.
     * The fragment itself goes back later, and only if the page's clickBack handler replies "0".
     * Any other reply keeps the fragment open. Returns false otherwise, so normal back handling
     * runs.
     */
    override fun onBackPressed(): Boolean {
        requireView().findViewById<WVJBWebView>(R.id.webview).let { view ->
            val urlMain = view.url;
            if (urlMain?.startsWith("https://h5.app.example") == true) {
                // The H5 page answers "0" when the fragment itself should go back
                view.callHandler("clickBack", null, WVJBWebView.WVJBResponseCallback<Any> { data ->
                    if (data == "0") {
                        router.back()
                    }
                })
                // The press is consumed whatever the page replies, because the reply arrives
                // asynchronously.
                return true;
            }
        }
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_task_hw_back, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        requireView().findViewById<WVJBWebView>(R.id.webview).destroy()
    }

    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        // Any RefreshBus value, true or false, triggers a reload.
        RefreshBus.INSTANCE.observe(this, object : Observer<Boolean> {
            override fun onChanged(t: Boolean) {
                refreshWebView()
            }
        })

        WxBindStateLiveData.observe(this, Observer {
            // A snackbar shows only while the fragment is resumed and the bind state's errorCode
            // is not 0.
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                if (it?.errorCode?.toInt() != 0) {
                    snackbar(rootView, it.errorMessage)
                }
            }
        })

        // The same Bundle is also passed to loadUrl. It is read again after the load for the
        // no_bar flag.
        val bundle = arguments
        initWebView()
        // The client is installed before loadUrl, so errors from the first load already reach
        // showErrorView.
        BridgeRegisterHelper.setWebViewClient(
            requireView().findViewById<WVJBWebView>(R.id.webview),
            object : WebViewClient() {

                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    showErrorView()
                }

                override fun onReceivedError(
                    view: WebView?,
                    errorCode: Int,
                    description: String?,
                    failingUrl: String?
                ) {
                    showErrorView()
                }
            })
        LogUtils.tag("h5-urlTrack").i(url)
        BridgeRegisterHelper.loadUrl(
            requireView().findViewById<WVJBWebView>(R.id.webview), url, arguments

        )

        bundle?.let {
            // When no_bar is missing it defaults to false, which keeps the app bar. Only an
            // explicit true hides it.
            if (it.getBoolean("no_bar", false)) {
                requireView().apply {
                    findViewById<AppBarLayout>(R.id.app_bar).visibility = View.GONE
                }
            }
        }
        initClicks()
    }

    override fun onPause() {
        super.onPause()
        requireView().findViewById<WVJBWebView>(R.id.webview).onPause()
    }

    override fun onResume() {
        super.onResume()
        requireView().findViewById<WVJBWebView>(R.id.webview).onResume()
    }

    /**
     * Called from the error panel click and from RefreshBus. The panel is hidden first so that
     * ProgressChromeClient's reveal check can pass when the reload reaches 100.
     */
    fun refreshWebView() {
        requireView().findViewById<ConstraintLayout>(R.id.clNetError).visibility = View.GONE
        requireView().findViewById<ProgressView>(R.id.progressView)?.visibility = View.VISIBLE

        BridgeRegisterHelper.reload(requireView().findViewById<WVJBWebView>(R.id.webview))
    }
}
