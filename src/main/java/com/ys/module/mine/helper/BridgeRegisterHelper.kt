package com.ys.module.mine.helper

import android.content.Intent
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import wendu.webviewjavascriptbridge.WVJBWebView

/**
 * Sets up and drives the bridge web view of a web page screen.
 */
object BridgeRegisterHelper {

    /**
     * Turns JavaScript on, which the bridge needs, and sets the screen's chrome client. The
     * fragment registers no handler of its own here.
     */
    fun register(fragment: Fragment, webView: WVJBWebView, chromeClient: WebChromeClient) {
        webView.settings.javaScriptEnabled = true
        webView.webChromeClient = chromeClient
    }

    fun setWebViewClient(webView: WVJBWebView, client: WebViewClient) {
        webView.webViewClient = client
    }

    /**
     * Loads the url; the screen's arguments come along but nothing in them changes the load.
     */
    fun loadUrl(webView: WVJBWebView, url: String, arguments: Bundle?) {
        webView.loadUrl(url)
    }

    fun reload(webView: WVJBWebView) {
        webView.reload()
    }

    /**
     * No bridge call starts an activity, so no result is ever waiting here.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }
}
