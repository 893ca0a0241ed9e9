/*
 * Checks that a subclass of DefaultRefreshListener reacts only to the events it overrides. Every
 * callback of the event listener interface is called once, in turn, on stub layout, header and
 * footer objects. Only the two overridden callbacks record anything; the others must run without
 * effect and without throwing.
 */
package com.bravavik.android.refresh

import com.scwang.smartrefresh.layout.api.*
import com.scwang.smartrefresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.*

class DefaultRefreshListenerTest {
    @Test
    fun overriddenEventsRunAndTheOthersDoNothing() {
        val heard = mutableListOf<String>()
        val listener: RefreshEventListener = object : DefaultRefreshListener() {
            override fun onRefresh(refreshLayout: RefreshLayout) { heard += "refresh" }
            override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
                heard += "$oldState>$newState"
            }
        }
        val layout = object : RefreshLayout {}
        val header = object : RefreshHeader {}
        val footer = object : RefreshFooter {}
        with(listener) {
            onRefresh(layout)
            onLoadMore(layout)
            onStateChanged(layout, RefreshState.None, RefreshState.Refreshing)
            onHeaderStartAnimator(header, 1, 2)
            onHeaderMoving(header, true, 0.5f, 1, 2, 3)
            onHeaderReleased(header, 1, 2)
            onHeaderFinish(header, true)
            onFooterStartAnimator(footer, 1, 2)
            onFooterMoving(footer, true, 0.5f, 1, 2, 3)
            onFooterReleased(footer, 1, 2)
            onFooterFinish(footer, true)
        }
        // The list must hold exactly these two entries in call order, so no other callback added
        // one.
        assertEquals(listOf("refresh", "None>Refreshing"), heard)
    }
}
