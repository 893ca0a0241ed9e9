package com.bravavik.android.popupdata;

import com.bravavik.android.enums.PopupKind;

/**
 * The settings of one popup, filled in by PopupConfig.Builder.
 */
public class PopupInfo {
    public PopupKind popupType = null;
    public Boolean destroyOnDismiss = false;
    public boolean autoDismiss = true;
    public Boolean hasBlur = false;
    public Boolean hasShadow = true;
    public Boolean lightStatusBar = false;
}
