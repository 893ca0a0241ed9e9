package com.bravavik.android.report

import analytics.AnalyticsService

/**
 * Event reporter: each event goes to the analytics service.
 */
object EventReporter {
    fun report(event: String, fields: List<String>) {
        AnalyticsService.onEvent(event, fields)
    }
}
