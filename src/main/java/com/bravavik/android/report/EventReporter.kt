package com.bravavik.android.report

import com.bravavik.android.xd.b

/**
 * Reports events through the same reporter as b.a.
 */
object EventReporter {
    fun report(event: String, fields: List<String>) {
        b.a(event, fields)
    }
}
