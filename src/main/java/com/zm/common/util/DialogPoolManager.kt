package com.zm.common.util

import android.app.Dialog

/**
 * Dialogs kept by name.
 */
object DialogPoolManager {

    private val pools = HashMap<String, MutableList<Dialog>>()

    /**
     * Dismisses the dialogs kept under name and forgets them.
     */
    fun destroy(name: String) {
        pools.remove(name)?.forEach { it.dismiss() }
    }
}
