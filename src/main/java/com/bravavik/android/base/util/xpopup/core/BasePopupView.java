package com.bravavik.android.base.util.xpopup.core;

import android.content.Context;
import android.widget.FrameLayout;

import com.bravavik.android.popupdata.PopupInfo;

/**
 * The view of a popup. Its settings are in popupInfo, which PopupConfig.Builder.applyTo hands it.
 */
public class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo;

    public BasePopupView(Context context) {
        super(context);
    }
}
