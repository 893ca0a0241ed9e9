package com.bravavik.android.v

import com.zm.common.Kue
import configs.getSp

/**
 * Keeps the user's policy choice in the app's preferences.
 */
object c {
    /** Agreed by closing a dismiss-type dialog. */
    fun d() = save("dismiss")

    /** Agreed with the agree button. */
    fun j() = save("agree")

    /** Disagreed. */
    fun B() = save("disagree")

    private fun save(choice: String) {
        getSp(Kue.kue).edit().putString("policy_choice", choice).apply()
    }
}
