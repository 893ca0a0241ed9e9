package com.bravavik.android.q

import com.zm.common.Kue
import configs.getSp

/**
 * Keeps the times at which the user-agreement and privacy-policy links were opened in the app's
 * preferences.
 */
object a_2 {
    fun a(time: Long) {
        getSp(Kue.kue).edit().putLong("user_agreement_opened", time).apply()
    }

    fun c(time: Long) {
        getSp(Kue.kue).edit().putLong("privacy_policy_opened", time).apply()
    }
}
