package com.zm.sport_zy.bean

import android.view.View

/**
 * 广告实体类
 */
data class AdDialogData(
    var adName: String = "",
    var isEmpty : Boolean = true,
    var frameLayout: View? = null
)
