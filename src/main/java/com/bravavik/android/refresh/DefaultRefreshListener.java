/*
 * Implements every callback of RefreshEventListener, including refresh, load-more and state
 * changes, with empty bodies. A subclass can therefore override only the events it needs and
 * ignore the rest.
 */
package com.bravavik.android.refresh;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 *  SmartRefreshLayout 刷新和加载监听空类
 */
public class DefaultRefreshListener implements RefreshEventListener {

    @Override
    public void onHeaderStartAnimator(RefreshHeader refreshHeader, int headHeight, int extendHeight)
    {

    }

    @Override
    public void onFooterStartAnimator(RefreshFooter refreshFooter, int footerHeight, int extendHeight)
    {

    }

    @Override
    public void onFooterFinish(RefreshFooter footer, boolean success) {

    }

    @Override
    public void onHeaderFinish(RefreshHeader refreshHeader, boolean success) {

    }

    @Override
    public void onHeaderReleased(RefreshHeader refreshHeader, int headHeight, int extendHeight) {

    }

    /**
     * With an empty body, the drag progress, percent and offset are dropped unless a subclass
     * overrides this.
     */
    @Override
    public void onHeaderMoving(RefreshHeader refreshHeader, boolean isDragging, float percent, int offset, int headHeight, int extendHeight) {

    }

    @Override
    public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight) {

    }

    @Override
    public void onFooterReleased(RefreshFooter footer, int footerHeight, int extendHeight) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout layout) {

    }

    /**
     * The body is empty, so any data reload must come from a subclass override.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

    /**
     * Declared by StateChangedListener, the one parent of RefreshEventListener that can supply
     * this method.
     */
    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }
}
