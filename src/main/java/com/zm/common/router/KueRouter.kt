package com.zm.common.router

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.exception.NoRouteFoundException
import com.alibaba.android.arouter.launcher.ARouter
import com.zm.common.BaseActivity
import com.zm.common.util.LogUtils
import java.io.Serializable

/**
 * Shows routed screens on the back stack of the current BaseActivity, one above the other in its
 * content view.
 */
object KueRouter {

    private const val TAG = "KueRouter"

    /**
     * Looks the path up in ARouter's route table, creates that fragment with params as its
     * arguments, lets ARouter inject its Autowired fields (through the fragment's
     * `$$ARouter$$Autowired` syringe, where it has one) and shows it at once, hiding the screen
     * below. A path that no route names is logged and ignored.
     */
    fun push(path: String, params: Map<String, Any?>) {
        val postcard = ARouter.getInstance().build(path)
        try {
            LogisticsCenter.completion(postcard)
        } catch (e: NoRouteFoundException) {
            LogUtils.e(TAG, "no route for $path", e)
            return
        }
        val fragment = postcard.destination.getDeclaredConstructor().newInstance() as Fragment
        fragment.arguments = Bundle().apply {
            params.forEach { (key, value) ->
                when (value) {
                    is Boolean -> putBoolean(key, value)
                    is Int -> putInt(key, value)
                    is CharSequence -> putCharSequence(key, value)
                    is Parcelable -> putParcelable(key, value)
                    is Serializable -> putSerializable(key, value)
                }
            }
        }
        ARouter.getInstance().inject(fragment)
        val manager = BaseActivity.getContext().supportFragmentManager
        val transaction = manager.beginTransaction()
        manager.findFragmentById(android.R.id.content)?.let { transaction.hide(it) }
        transaction.add(android.R.id.content, fragment).addToBackStack(path).commit()
        manager.executePendingTransactions()
    }

    /**
     * Pops the top screen; with none left above the first, the activity finishes.
     */
    fun back() {
        val activity = BaseActivity.getContext() ?: return
        if (activity.supportFragmentManager.backStackEntryCount > 0) {
            activity.supportFragmentManager.popBackStack()
        } else {
            activity.finish()
        }
    }
}
