package com.zm.sport_zy.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.zm.sport_zy.bean.CategoryItem

/**
 * Copies the Parcelable "songInfo" from arguments. Null arguments throw, and a missing key leaves
 * songInfo unassigned.
 */
class `XlybPlayFragment$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as XlybPlayFragment
    substitute.arguments!!.getParcelable<CategoryItem>("songInfo")?.let { substitute.songInfo = it }
  }
}
