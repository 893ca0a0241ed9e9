package com.bravavik.android.nd

/**
 * Load-more callback: a() asks for the next page.
 */
interface c {
    fun a()
}
