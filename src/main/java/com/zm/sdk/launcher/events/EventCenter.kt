package com.zm.sdk.launcher.events

/**
 * Tells the listeners a caller has registered that the policy was agreed to.
 */
object EventCenter {
    private val policyAgreedListeners = mutableListOf<() -> Unit>()

    fun addPolicyAgreedListener(listener: () -> Unit) {
        policyAgreedListeners.add(listener)
    }

    fun removePolicyAgreedListener(listener: () -> Unit) {
        policyAgreedListeners.remove(listener)
    }

    fun notifyPolicyAgreed() {
        policyAgreedListeners.toList().forEach { it() }
    }
}
