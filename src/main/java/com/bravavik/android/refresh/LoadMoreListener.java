/*
 * Single callback that receives the RefreshLayout when a load-more is requested.
 */
package com.bravavik.android.refresh;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 *  加载更多
 */

public interface LoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout layout);
}
