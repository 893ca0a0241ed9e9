package com.zm.common

import android.content.Context

/**
 * The application context, set by BaseApplication at start.
 */
object Kue {
    lateinit var kue: Context
}
