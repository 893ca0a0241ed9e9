package app

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.routes.`ARouter$$Group$$arouter`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$hw_run`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$module_flavor`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$sport_zy`
import com.zm.common.BaseApplication

/**
 * Starts ARouter and registers the route groups that KueRouter looks paths up in, with ARouter's
 * own group, whose Autowired service injects the routed fragments.
 */
class MyApplication : BaseApplication() {

    companion object {
        private var instance: MyApplication? = null

        fun getInstance(): MyApplication? = instance
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        ARouter.init(this)
        ARouter.getInstance().addRouteGroup(`ARouter$$Group$$arouter`())
        ARouter.getInstance().addRouteGroup(`ARouter$$Group$$hw_run`())
        ARouter.getInstance().addRouteGroup(`ARouter$$Group$$module_flavor`())
        ARouter.getInstance().addRouteGroup(`ARouter$$Group$$sport_zy`())
    }
}
