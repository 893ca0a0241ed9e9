package com.bravavik.android.listener

import com.bravavik.android.nd.b

/**
 * Asks the category list for more; as the adapter's load-more callback, a() calls onRefresh().
 */
interface OnClassRefreshListener : b {
    fun onRefresh()

    override fun a() = onRefresh()
}
