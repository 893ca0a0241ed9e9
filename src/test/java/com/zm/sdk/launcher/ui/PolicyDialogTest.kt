/*
 * Checks the privacy policy dialog: its labels, what each control records in the app's shared
 * preferences, whether it closes, and the order of callbacks. Before each test, a listener with
 * four recording callbacks is set on PrivacyPolicyImpl and a policy-agreed listener is added to
 * EventCenter. All of them append to one list, so that list shows the exact order of events. The
 * agreed listener is removed after each test.
 */
package com.zm.sdk.launcher.ui

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import com.bravavik.android.gd.b
import com.zm.common.Kue
import com.zm.sdk.launcher.events.EventCenter
import com.zm.sdk.launcher.impl.PrivacyPolicyImpl
import configs.getSp
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PolicyDialogTest {
    private val heard = mutableListOf<String>()
    /**
     * Kept in a field so the same instance can be removed in the After method.
     */
    private val agreed: () -> Unit = { heard += "agreed" }
    private val sp get() = getSp(Kue.kue)
    private lateinit var body: TextView

    @Before
    fun listen() {
        PrivacyPolicyImpl.setPrivacyListener(object : b {
            override fun b() { heard += "tap" }
            override fun d() { heard += "privacy" }
            override fun e() { heard += "user" }
            override fun g() { heard += "closed" }
        })
        EventCenter.addPolicyAgreedListener(agreed)
    }

    @After
    fun stop() = EventCenter.removePolicyAgreedListener(agreed)

    private fun show(type: Int): PolicyDialog {
        // Each dialog gets a fresh activity and a fresh body view; the first test then looks for
        // that body inside the dialog's window.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        body = TextView(activity)
        return PolicyDialog(activity, body, type, false).apply { show() }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun showsBodyAndControlsAndAgreeRecordsAgreement() {
        val dialog = show(PrivacyPolicyImpl.getAgreeType())
        // Set after show and before any click, so the disagree button's tap is recorded.
        dialog.disAgreeBtnClickCallback = { heard += "disagree" }
        val l = dialog.layout!!
        // The body passed in must end up in the dialog's own window.
        assertSame(dialog.window!!.decorView, body.rootView)
        assertEquals(listOf("同意", "不同意", "《用户协议》", "《隐私政策》"),
            listOf(l.agreeBtn, l.disAgreeBtn, l.userText, l.privateText).map { it.text.toString() })
        // Opening both documents and disagreeing keeps the dialog open, but stores the open times
        // and the disagree choice.
        listOf(l.userText, l.privateText, l.disAgreeBtn).forEach { it.performClick() }
        idle()
        assertTrue(dialog.isShowing && sp.getLong("user_agreement_opened", 0) > 0 && sp.getLong("privacy_policy_opened", 0) > 0)
        assertEquals("disagree", sp.getString("policy_choice", null))
        // Agreeing closes the dialog, stores the agreement and replaces the stored choice with
        // agree.
        l.agreeBtn.performClick()
        idle()
        assertFalse(dialog.isShowing)
        assertEquals(listOf(true, "agree"), listOf(sp.getBoolean("policy_agreed", false), sp.getString("policy_choice", null)))
        assertEquals(listOf("user", "privacy", "disagree", "agreed", "closed"), heard)
    }

    @Test
    fun onlyTheDismissTypeClosesOnTapAndAgreesOnClose() {
        val agreeType = show(PrivacyPolicyImpl.getAgreeType())
        // On the agree type, a tap on the layout is recorded but does not close the dialog.
        agreeType.layout!!.performClick()
        idle()
        assertTrue(agreeType.isShowing)
        // Dismissing it by hand adds the closed entry without counting as agreement.
        agreeType.dismiss()
        val dismissType = show(PrivacyPolicyImpl.getDismissType())
        // The dismiss type closes on the same tap, counts as agreement and stores its choice as
        // dismiss.
        dismissType.layout!!.performClick()
        idle()
        assertFalse(dismissType.isShowing)
        assertEquals(listOf(true, "dismiss"), listOf(sp.getBoolean("policy_agreed", false), sp.getString("policy_choice", null)))
        assertEquals(listOf("tap", "closed", "tap", "agreed", "closed"), heard)
    }
}
