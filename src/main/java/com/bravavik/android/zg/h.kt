package com.bravavik.android.zg

import android.content.Context
import android.net.ConnectivityManager
import com.zm.common.Kue

object h {

    /**
     * Whether the active network is connected.
     */
    fun F(): Boolean {
        val manager = Kue.kue.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }
}
