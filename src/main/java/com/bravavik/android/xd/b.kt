package com.bravavik.android.xd

import analytics.AnalyticsService

/**
 * Event reporter. Callable as b.a.a(event, fields) and as b.a(event, fields); each event goes to
 * the analytics service.
 */
class b {
    companion object a {
        fun a(event: String, fields: List<String>) {
            AnalyticsService.onEvent(event, fields)
        }
    }
}
