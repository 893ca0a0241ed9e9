package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for the SmartRefreshLayout library's RefreshHeader (the header view that shows a pull-to-refresh): the type only, as the refresh
 * listeners name it.
 */
public interface RefreshHeader {
}
