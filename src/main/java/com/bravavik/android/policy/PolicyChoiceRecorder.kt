package com.bravavik.android.policy

import com.zm.common.Kue
import configs.getSp

/**
 * Keeps the user's policy choice in the app's preferences.
 */
object PolicyChoiceRecorder {
    /** Agreed by closing a dismiss-type dialog. */
    fun saveDismissed() = save("dismiss")

    /** Agreed with the agree button. */
    fun saveAgreed() = save("agree")

    /** Disagreed. */
    fun saveDisagreed() = save("disagree")

    private fun save(choice: String) {
        getSp(Kue.kue).edit().putString("policy_choice", choice).apply()
    }
}
