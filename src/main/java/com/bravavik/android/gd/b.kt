package com.bravavik.android.gd

/**
 * The privacy listener that the host app hands to PrivacyPolicyImpl; the policy dialog tells it
 * what the user does.
 */
interface b {
    /** The dialog was tapped. */
    fun b()

    /** The privacy-policy link was opened. */
    fun d()

    /** The user-agreement link was opened. */
    fun e()

    /** The dialog closed. */
    fun g()
}
