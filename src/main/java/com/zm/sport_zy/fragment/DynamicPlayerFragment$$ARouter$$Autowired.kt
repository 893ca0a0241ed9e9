/*
 * Sets DynamicPlayerFragment's isHomeEnter and isFirstPreview from its arguments when ARouter
 * injects it, as KueRouter.push does once the arguments are set.
 */
package com.zm.sport_zy.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `DynamicPlayerFragment$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as DynamicPlayerFragment
    // Null arguments throw, and a missing key gives false rather than keeping the field's value.
    substitute.isHomeEnter = substitute.arguments!!.getBoolean("isHomeEnter")
    substitute.isFirstPreview = substitute.arguments!!.getBoolean("isFirstPreview")
  }
}
