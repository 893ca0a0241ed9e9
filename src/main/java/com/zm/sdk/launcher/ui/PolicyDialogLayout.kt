package com.zm.sdk.launcher.ui

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.ys.peaswalk.R

/**
 * The policy dialog's content: the caller's body view, the user-agreement and privacy-policy
 * links, then the disagree and agree buttons. The type is the dialog's; the controls are the same
 * for every type.
 */
class PolicyDialogLayout(context: Context, bodyView: View?, type: Int) : LinearLayout(context) {
    val userText = TextView(context).apply { setText(R.string.policy_user_agreement) }
    val privateText = TextView(context).apply { setText(R.string.policy_privacy) }
    val disAgreeBtn = Button(context).apply { setText(R.string.policy_disagree) }
    val agreeBtn = Button(context).apply { setText(R.string.policy_agree) }

    init {
        orientation = VERTICAL
        bodyView?.let { addView(it) }
        addView(LinearLayout(context).apply {
            addView(userText)
            addView(privateText)
        })
        addView(LinearLayout(context).apply {
            addView(disAgreeBtn)
            addView(agreeBtn)
        })
    }
}
