package com.bravavik.android.listener

/**
 * Load-more callback of the wallpaper adapters: onLoadMore() asks for the next page.
 */
interface OnLoadMoreListener {
    fun onLoadMore()
}
