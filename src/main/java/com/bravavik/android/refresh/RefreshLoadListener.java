/*
 * Joins RefreshListener and LoadMoreListener into one type that declares both callbacks.
 */
package com.bravavik.android.refresh;

public interface RefreshLoadListener extends RefreshListener, LoadMoreListener {
}
