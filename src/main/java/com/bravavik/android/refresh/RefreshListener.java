/*
 * Single callback that receives the RefreshLayout when a refresh is requested.
 */
package com.bravavik.android.refresh;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface RefreshListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
