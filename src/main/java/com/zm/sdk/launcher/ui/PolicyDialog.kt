/*
 * Shows a privacy-policy prompt as a borderless dialog around a body view the caller supplies, and
 * records each tap on it as a choice. The constructor builds the window and layout first, then
 * wires the handlers, so the buttons exist when bindListeners reads them. The type passed in is
 * compared with the dismiss and agree types from PrivacyPolicyImpl to decide which closing path
 * records agreement, and each path also calls the listener from PrivacyPolicyImpl when one is set.
 */
package com.zm.sdk.launcher.ui

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.Window
import android.widget.RelativeLayout
import com.cp.sdk.common.gui.RoundRectLayout
import com.cp.sdk.common.gui.SizeHelper
import com.bravavik.android.gd.b
import com.bravavik.android.policy.PolicyChoiceRecorder
import com.bravavik.android.policy.PolicyLinkRecorder
import com.bravavik.android.util.LauncherLog
import com.zm.sdk.launcher.events.EventCenter
import com.zm.sdk.launcher.impl.PrivacyPolicyImpl
import com.zm.sdk.launcher.utils.LauncherSP

class PolicyDialog : Dialog {
    var layout: PolicyDialogLayout? = null
    private var type = 0

    /**
     * Runs after a disagree tap is recorded; the default does nothing and the dialog stays open
     * unless the callback closes it.
     */
    var disAgreeBtnClickCallback: () -> Unit = {}

    private var bodyView: View? = null
    constructor(context: Activity, bodyView: View, type: Int, isHome: Boolean) : this(context, 0, bodyView, type, isHome)

    /**
     * A theme id of 0 makes Dialog fall back to the context's default dialog theme.
     */
    constructor(context: Activity, themeResId: Int, bodyView: View, type: Int, isHome: Boolean) : super(context, themeResId) {
        this.type = type
        this.bodyView = bodyView
        SizeHelper.prepare(getContext())
        initView()
    }

    fun initView() {
        // Has to come before setContentView, because Android throws if a window feature is
        // requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window: Window? = getWindow()
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val root: RelativeLayout = RoundRectLayout(getContext())
        layout = PolicyDialogLayout(getContext(),bodyView, type)
        // Handles taps on the layout area itself; closing here also runs the dismiss listener,
        // which records agreement for the dismiss type.
        layout?.setOnClickListener {
            val listener: b? = PrivacyPolicyImpl.getPrivacyListener()
            if (listener != null) {
                listener.b()
            }
            //隐私政策弹框点击dialog 直接关闭掉dialog
            if (type == PrivacyPolicyImpl.getDismissType()){
                dismiss()
            }
        };
        root.addView(layout)
        setContentView(root)
        bindListeners()
    }

    fun bindListeners() {
        // Runs however the dialog closes, whether by the agree button, a layout tap or another
        // close, so a dismiss-type dialog records agreement on any of them.
        setOnDismissListener {
            LauncherLog.e("dialog dismiss：$type")
            if (type == PrivacyPolicyImpl.getDismissType()) {
                LauncherSP.setPolicyAgreed();
                PolicyChoiceRecorder.saveDismissed();
                EventCenter.notifyPolicyAgreed()
            }
            val listener: b? = PrivacyPolicyImpl.getPrivacyListener()
            if (listener != null) {
                listener.g()
            }
        }
        layout?.disAgreeBtn?.setOnClickListener {
            PolicyChoiceRecorder.saveDisagreed();
            disAgreeBtnClickCallback()
        };
        layout?.agreeBtn?.setOnClickListener {
            // Closing here also fires the dismiss listener, which makes its own dismiss-type check
            // apart from the agree-type check below.
            this@PolicyDialog.dismiss()
            LauncherLog.e("Agree policy：$type")
            if (type == PrivacyPolicyImpl.getAgreeType()) {
                LauncherSP.setPolicyAgreed();
                PolicyChoiceRecorder.saveAgreed();
                EventCenter.notifyPolicyAgreed()
            }
        };
        layout?.userText?.setOnClickListener {
            PolicyLinkRecorder.saveUserAgreementOpened(System.currentTimeMillis())
            val listener: b? = PrivacyPolicyImpl.getPrivacyListener()
            if (listener != null) {
                listener.e()
            }
        };
        layout?.privateText?.setOnClickListener {
            PolicyLinkRecorder.savePrivacyPolicyOpened(System.currentTimeMillis())
            val listener: b? = PrivacyPolicyImpl.getPrivacyListener()
            if (listener != null) {
                listener.d()
            }
        };
    }
}
