package app

import android.os.Bundle
import com.zm.common.BaseActivity
import com.zm.common.BaseFragment
import com.zm.common.router.KueRouter
import com.zm.sport_zy.fragment.ZyRunFragment

/**
 * Shows the home screen in its content view, where KueRouter pushes every other screen.
 */
class MainActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, ZyRunFragment())
                .commitNow()
        }
    }

    /**
     * The top screen may handle back itself; otherwise it is popped, and on the home screen the
     * app is left.
     */
    override fun onBackPressed() {
        val top = supportFragmentManager.findFragmentById(android.R.id.content) as? BaseFragment
        if (top?.onBackPressed() != true) {
            KueRouter.back()
        }
    }
}
