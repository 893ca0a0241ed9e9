package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for the SmartRefreshLayout library's RefreshFooter (the footer view that shows a load-more): the type only, as the refresh
 * listeners name it.
 */
public interface RefreshFooter {
}
