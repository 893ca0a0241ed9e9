package com.bravavik.android.enums;

/**
 * Where a popup shows: in the middle, at the bottom, or attached to a view.
 */
public enum PopupKind {
    Center,
    Bottom,
    AttachView
}
