package com.bravavik.android.policy

import com.zm.common.Kue
import configs.getSp

/**
 * Keeps the times at which the user-agreement and privacy-policy links were opened in the app's
 * preferences.
 */
object PolicyLinkRecorder {
    fun saveUserAgreementOpened(time: Long) {
        getSp(Kue.kue).edit().putLong("user_agreement_opened", time).apply()
    }

    fun savePrivacyPolicyOpened(time: Long) {
        getSp(Kue.kue).edit().putLong("privacy_policy_opened", time).apply()
    }
}
