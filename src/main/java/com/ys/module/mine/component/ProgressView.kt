package com.ys.module.mine.component

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * A thin horizontal progress bar (0 to 100, set with setProgress) for page loads.
 */
class ProgressView(context: Context, attrs: AttributeSet?) :
    ProgressBar(context, attrs, android.R.attr.progressBarStyleHorizontal)
