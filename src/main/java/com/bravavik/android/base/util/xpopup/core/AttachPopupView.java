package com.bravavik.android.base.util.xpopup.core;

import android.content.Context;

/**
 * A popup shown next to the view it is attached to.
 */
public class AttachPopupView extends BasePopupView {

    public AttachPopupView(Context context) {
        super(context);
    }
}
