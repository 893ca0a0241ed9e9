/*
 * Immutable category entry of text fields plus media and picture URLs, passable between Android
 * components as a Parcelable.
 */
package com.zm.sport_zy.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CategoryItem(
    val author: String,
    val brief: String,
    val cid: Int,
    val media_url: String,
    val pic_url: String,
    val sub_title: String,
    val tags: String,
    val title: String
): Parcelable
