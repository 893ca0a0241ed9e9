package com.bravavik.android.nd

/**
 * Load-more callback of the player's adapter.
 */
interface b {
    fun a()
}
