package com.bravavik.android.base.util.xpopup.core;

import android.content.Context;

/**
 * A popup shown in the middle of the screen.
 */
public class CenterPopupView extends BasePopupView {

    public CenterPopupView(Context context) {
        super(context);
    }
}
