package com.zm.sport_zy.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Copies "categoryId" from arguments. Null arguments throw, and a missing key keeps the current
 * categoryId.
 */
class `XlybDetailFragment$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as XlybDetailFragment
    substitute.categoryId = substitute.arguments!!.getInt("categoryId", substitute.categoryId)
  }
}
