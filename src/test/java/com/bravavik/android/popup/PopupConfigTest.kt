/*
 * Checks PopupConfig's default size and colour, and that its Builder writes its settings into a
 * popup view's popupInfo. The popup type is chosen from the view's class.
 */
package com.bravavik.android.popup

import android.graphics.Color
import com.bravavik.android.base.util.xpopup.core.*
import com.bravavik.android.enums.PopupKind
import org.junit.Assert.assertEquals
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class PopupConfigTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun defaultsAndBuilderSettingsReachThePopupView() {
        assertEquals(360, PopupConfig.getPopupMaxWidth())
        assertEquals(Color.parseColor("#121212"), PopupConfig.getPopupBackgroundColor())
        val builder = PopupConfig.Builder(app).setDestroyOnDismiss(true).setAutoDismiss(false)
            .setHasBlur(true).setHasShadow(false).setLightStatusBar(true)
        // applyTo returns the view; its popupInfo is read once, here, and compared after the
        // builder changes again.
        val info = builder.applyTo(CenterPopupView(app)).popupInfo
        builder.setHasShadow(true)
        // hasShadow is expected true even though it was false at applyTo. So the later
        // setHasShadow on the builder must still show through this info.
        assertEquals(listOf(PopupKind.Center, true, false, true, true, true),
            listOf(info.popupType, info.destroyOnDismiss, info.autoDismiss, info.hasBlur, info.hasShadow, info.lightStatusBar))
    }

    @Test
    fun applyToTakesTheTypeFromTheViewKind() {
        val builder = PopupConfig.Builder(app)
        // One builder serves every view, so the type can come only from the view passed in.
        for ((view, kind) in listOf(BottomPopupView(app) to PopupKind.Bottom, AttachPopupView(app) to PopupKind.AttachView,
                CenterPopupView(app) to PopupKind.Center, BasePopupView(app) to PopupKind.Center)) {
            assertEquals(kind, builder.applyTo(view).popupInfo.popupType)
        }
    }
}
