package com.zm.sdk.launcher.utils

import com.zm.common.Kue
import configs.getSp

/**
 * The launcher's settings, kept in the app's preferences.
 */
object LauncherSP {
    fun setPolicyAgreed() {
        getSp(Kue.kue).edit().putBoolean("policy_agreed", true).apply()
    }
}
