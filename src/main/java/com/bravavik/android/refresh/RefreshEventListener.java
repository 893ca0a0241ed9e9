/*
 * Combines refresh, load-more and state-change callbacks with header and footer animation
 * callbacks, so one object can follow the whole pull cycle. DefaultRefreshListener implements it
 * with empty bodies.
 */
package com.bravavik.android.refresh;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 *  SmartRefreshLayout 刷新和加载监听
 */

public interface RefreshEventListener extends RefreshLoadListener, StateChangedListener {
    /**
     * Header and footer callbacks come in matching pairs that differ in whether they receive a
     * RefreshHeader or a RefreshFooter.
     */
    void onHeaderStartAnimator(RefreshHeader refreshHeader, int headHeight, int extendHeight);


    void onFooterStartAnimator(RefreshFooter refreshFooter, int footerHeight, int extendHeight);

    void onFooterFinish(RefreshFooter footer, boolean success);

    void onHeaderFinish(RefreshHeader refreshHeader, boolean success);


    void onHeaderReleased(RefreshHeader refreshHeader, int headHeight, int extendHeight);

    void onHeaderMoving(RefreshHeader refreshHeader, boolean isDragging, float percent, int offset, int headHeight, int extendHeight);


    void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight);

    void onFooterReleased(RefreshFooter footer, int footerHeight, int extendHeight);
}
