/*
 * One home list entry holds optional paper data, optional ad data and an Int type that defaults to
 * 1.
 */
package com.zm.sport_zy.bean

import data.PaperListData

data class TempHomeListData(
    var data: PaperListData? = null,
    var type: Int = 1,
    var adData: AdDialogData? = null
)
