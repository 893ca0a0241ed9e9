package com.zm.common.extensions

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.zm.common.util.ScreenUtils

/**
 * Loads the image at url into this view with Glide.
 */
fun ImageView.load(url: String) {
    Glide.with(this).load(url).into(this)
}

/**
 * Like load, with the picture's corners rounded by 8dp.
 */
fun ImageView.loadRound(url: String) {
    Glide.with(this).load(url)
        .apply(RequestOptions.bitmapTransform(RoundedCorners(ScreenUtils.dpToPxInt(8f))))
        .into(this)
}
