package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for the SmartRefreshLayout library's RefreshLayout (the pull-to-refresh layout itself): the type only, as the refresh
 * listeners name it.
 */
public interface RefreshLayout {
}
