package com.bravavik.android.listener

/**
 * Asks the category list for more; as the adapter's load-more callback, onLoadMore() calls
 * onRefresh().
 */
interface OnClassRefreshListener : OnLoadMoreListener {
    fun onRefresh()

    override fun onLoadMore() = onRefresh()
}
