package com.scwang.smartrefresh.layout.constant;

/**
 * Stand-in for the SmartRefreshLayout library's RefreshState (the states of a refresh layout):
 * the type with a few of its states.
 */
public enum RefreshState {
    None,
    Refreshing,
    Loading
}
