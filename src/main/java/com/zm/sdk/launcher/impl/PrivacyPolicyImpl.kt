package com.zm.sdk.launcher.impl

import com.bravavik.android.gd.b

/**
 * The policy dialog's two types and the privacy listener that the host app hands in.
 */
object PrivacyPolicyImpl {
    private const val AGREE_TYPE = 1
    private const val DISMISS_TYPE = 2

    private var privacyListener: b? = null

    fun setPrivacyListener(listener: b?) {
        privacyListener = listener
    }

    fun getPrivacyListener(): b? = privacyListener

    /** A dialog of this type records agreement only from its agree button. */
    fun getAgreeType(): Int = AGREE_TYPE

    /** A dialog of this type records agreement whenever it closes. */
    fun getDismissType(): Int = DISMISS_TYPE
}
