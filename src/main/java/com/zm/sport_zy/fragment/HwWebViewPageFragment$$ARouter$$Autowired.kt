package com.zm.sport_zy.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Copies "url" from arguments. Null arguments throw, and a missing key keeps the current url.
 */
class `HwWebViewPageFragment$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as HwWebViewPageFragment
    substitute.url = substitute.arguments!!.getString("url", substitute.url)
  }
}
