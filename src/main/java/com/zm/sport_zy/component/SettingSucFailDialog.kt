/*
 * A full-screen dialog fragment that reports whether setting a wallpaper on the home screen or the
 * lock screen succeeded or failed. The caller sets type, paperType and the two callbacks before
 * the view is created, because onViewCreated reads them to choose the texts and wire the buttons.
 * The same immersive window flags are applied in onCreate, onCreateView and onStart. The show
 * override falls back to a state-loss commit when the normal show throws IllegalStateException.
 */
package com.zm.sport_zy.component

import ad.AdView
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.zm.common.router.KueRouter
import com.zm.common.util.LayoutUtils
import com.zm.common.util.LogUtils
import com.zm.common.util.ScreenUtils
import com.zm.sport_zy.R
import configs.H5

class SettingSucFailDialog : DialogFragment() {
    private val TAG = "SettingSucFailDialog"

    companion object {
        /**
         * Returns a bare instance with no arguments, so type and paperType stay 0 (success,
         * desktop) unless the caller assigns them.
         */
        fun newInstance(): SettingSucFailDialog {
            return SettingSucFailDialog()
        }
    }

    /**
     * Read when the view is created to pick the texts, and again inside the pre_look click to pick
     * the branch.
     */
    var type = 0 //0成功 1失败
    var paperType = 0 //0桌面 1锁屏

    /**
     * Root returned by onCreateView; onViewCreated finds the child views through it, and it is the
     * same object as that method's view parameter.
     */
    private var mView: View? = null
    private var title: TextView? = null
    private var content: TextView? = null
    private var complete: TextView? = null
    private var pre_look: TextView? = null
    private var frame_ad: FrameLayout? = null
    private var act_lottery_layout: ConstraintLayout? = null
    private var iv_back: ImageView? = null
    private var adView: AdView? = null


    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        LogUtils.tag(TAG).d("dismissAllowingStateLoss")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        LogUtils.tag(TAG).d("onActivityCreated")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        LogUtils.tag(TAG).d("onAttach")
    }


    /**
     * setFailBack receives paperType from the failure button. setWallClickBack receives 1 from
     * complete and 0 from pre_look. Both default to no-ops, so unset callbacks do nothing.
     */
    var setFailBack: (Int) -> Unit = {}
    var setWallClickBack: (Int) -> Unit = {}
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtils.tag(TAG).d("onCreate")
        // theme resolves through the getTheme override to NoBackGroundDialog.
        setStyle(STYLE_NORMAL, theme)


        // If the dialog does not exist yet, this block is skipped and onStart applies the same
        // flags once the window is available.
        if (dialog != null) {
            val window = dialog!!.window!!
            // -1 is MATCH_PARENT for both width and height, so the dialog window fills the screen.
            window.setLayout(-1, -1)
            val decorView = window.getDecorView()
            var uiOptions = decorView.getSystemUiVisibility()
            // Flags are OR'd onto the current visibility so existing bits stay set; together they
            // hide the status and navigation bars in immersive mode.
            uiOptions = uiOptions or View.SYSTEM_UI_FLAG_FULLSCREEN
            uiOptions = uiOptions or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            uiOptions = uiOptions or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            uiOptions = uiOptions or View.SYSTEM_UI_FLAG_IMMERSIVE
            decorView.setSystemUiVisibility(uiOptions)

        }
    }

    override fun getTheme(): Int {
        return R.style.NoBackGroundDialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        LogUtils.tag(TAG).d("onCreateView")
        if (dialog != null) {
            val window = dialog!!.window!!
            window.setLayout(-1, -1)
            val decorView = window.getDecorView()
            var uiOptions = decorView.getSystemUiVisibility()
            uiOptions = uiOptions or View.SYSTEM_UI_FLAG_FULLSCREEN
            uiOptions = uiOptions or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            uiOptions = uiOptions or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            uiOptions = uiOptions or View.SYSTEM_UI_FLAG_IMMERSIVE
            decorView.setSystemUiVisibility(uiOptions)

        }
        // attachToRoot is false because the fragment, not the inflater, attaches the returned
        // view.
        mView = inflater.inflate(com.gx.mbspbz.R.layout.dialog_setting_suc_fail, container, false)
        return mView
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtils.tag(TAG).d("onDestroy")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LogUtils.tag(TAG).d("onDestroyView")
    }

    override fun onDetach() {
        super.onDetach()
        LogUtils.tag(TAG).d("onDetach")
    }

    override fun onPause() {
        super.onPause()
        LogUtils.tag(TAG).d("onPause")
    }

    override fun onResume() {
        super.onResume()
        LogUtils.tag(TAG).d("onResume")
    }

    override fun onStart() {
        super.onStart()
        LogUtils.tag(TAG).d("onStart")
        if (dialog != null) {
            val window = dialog!!.window!!
            window.setLayout(-1, -1)
            val decorView = window.getDecorView()
            var uiOptions = decorView.getSystemUiVisibility()
            uiOptions = uiOptions or View.SYSTEM_UI_FLAG_FULLSCREEN
            uiOptions = uiOptions or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            uiOptions = uiOptions or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            uiOptions = uiOptions or View.SYSTEM_UI_FLAG_IMMERSIVE
            decorView.setSystemUiVisibility(uiOptions)
        }
    }

    override fun onStop() {
        super.onStop()
        LogUtils.tag(TAG).d("onStop")

        // Sets the same dismiss action as onViewCreated, so the back button behaves the same after
        // the fragment stops.
        iv_back?.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        title = mView?.findViewById(R.id.title)
        content = mView?.findViewById(R.id.content)
        complete = mView?.findViewById(com.gx.mbspbz.R.id.complete)
        pre_look = mView?.findViewById(com.gx.mbspbz.R.id.pre_look)
        frame_ad = mView?.findViewById(R.id.frame_ad)
        act_lottery_layout = mView?.findViewById(com.gx.mbspbz.R.id.act_lottery_layout)
        iv_back = mView?.findViewById(R.id.iv_back)

        LogUtils.tag(TAG).d("onViewCreated")

        // Example: type 1 with paperType 1 shows the failure title and lock-screen wording, hides
        // complete, and relabels pre_look as the repair button.
        if (type == 0) {
            title?.text = "设置成功!"
            content?.text = "${if (paperType == 0) "桌面壁纸" else "锁屏壁纸"}已经设置好啦~"
        } else {
            title?.text = "设置失败!"
            content?.text = "${if (paperType == 0) "桌面壁纸" else "锁屏壁纸"}设置出了点问题~"
            complete?.isGone = true
            pre_look?.text = "立即修复"
        }
        // Both views are hidden in every case, so the lottery click handler and the corner
        // clipping below act on hidden views.
        frame_ad?.isGone = true
        act_lottery_layout?.isGone = true
        iv_back?.setOnClickListener {
            dismissAllowingStateLoss()
        }
        act_lottery_layout?.setOnClickListener {
            KueRouter.push("/module_task/page", mapOf("url" to H5.LOTTERY_URL))
        }

        complete?.setOnClickListener {
            setWallClickBack.invoke(1)
            dismissAllowingStateLoss()
        }

        // The dialog is dismissed first. On success with paperType 0, a HOME intent with NEW_TASK
        // brings up the launcher; with paperType 1, LockScreenActivity opens; both then report 0.
        // On failure, no activity starts: setWallClickBack(0) runs first, then
        // setFailBack(paperType).
        pre_look?.setOnClickListener {
            dismissAllowingStateLoss()
            if (type == 0) {

                if (paperType == 0) {
                    val intent = Intent(Intent.ACTION_MAIN)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.addCategory(Intent.CATEGORY_HOME)
                    startActivity(intent)
                } else {
                    startActivity(Intent(context, LockScreenActivity::class.java))
                }

                setWallClickBack.invoke(0)
            } else {
                setWallClickBack.invoke(0)
                setFailBack.invoke(paperType)
            }
        }
        // Rounds the ad frame's corners to 6 dp, converted to pixels for the current screen
        // density.
        LayoutUtils.setClipViewCornerRadius(frame_ad, ScreenUtils.dpToPx(6F).toInt())
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // The normal show can throw IllegalStateException, for example after the host has saved
        // its state. In that case the error is logged and the dialog is added with
        // commitAllowingStateLoss, so it still appears.
        try {
            super.show(manager, tag)
        } catch (e: IllegalStateException) {
            LogUtils.tag(TAG).e(e)
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
        }
        LogUtils.tag(TAG).d("show")
    }
}
