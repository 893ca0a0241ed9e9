/*
 * Checks connectivity through Kue.kue, which BaseApplication.onCreate sets, so calls must come
 * after that.
 */
package com.bravavik.android.util

import android.content.Context
import android.net.ConnectivityManager
import com.zm.common.Kue

object NetworkUtils {

    /**
     * Whether the active network is connected.
     */
    fun isConnected(): Boolean {
        val manager = Kue.kue.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network this yields false rather than throwing.
        return manager.activeNetworkInfo?.isConnected == true
    }
}
