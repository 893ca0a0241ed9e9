package com.zm.common

import android.app.Application

/**
 * Hands out the running Application as [app] and as [Kue.kue] once onCreate has run.
 */
open class BaseApplication : Application() {

    companion object {
        lateinit var app: Application
    }

    override fun onCreate() {
        super.onCreate()
        app = this
        Kue.kue = this
    }
}
