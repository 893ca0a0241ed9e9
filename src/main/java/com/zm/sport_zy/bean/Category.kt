package com.zm.sport_zy.bean

/**
 * One music category: its tab shows name, its page shows the items with the same cid.
 */
data class Category(
    val cid: Int,
    val name: String
)
