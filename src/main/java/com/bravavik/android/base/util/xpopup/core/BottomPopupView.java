package com.bravavik.android.base.util.xpopup.core;

import android.content.Context;

/**
 * A popup shown at the bottom of the screen.
 */
public class BottomPopupView extends BasePopupView {

    public BottomPopupView(Context context) {
        super(context);
    }
}
