/*
 * Holds app-wide popup defaults in mutable static fields, plus a Builder that collects per-popup
 * settings in a PopupInfo. Callers chain the Builder's setters, then call applyTo, which sets the
 * popup type from the view's class and attaches the PopupInfo to the view. The order of setter
 * calls before applyTo does not matter, except that applyTo replaces any type set earlier when the
 * view is one of the three recognised classes.
 */
package com.bravavik.android.popup;

import android.content.Context;
import android.graphics.Color;

import com.bravavik.android.base.util.xpopup.core.AttachPopupView;
import com.bravavik.android.base.util.xpopup.core.BasePopupView;
import com.bravavik.android.base.util.xpopup.core.BottomPopupView;
import com.bravavik.android.base.util.xpopup.core.CenterPopupView;
import com.bravavik.android.enums.PopupKind;
import com.bravavik.android.popupdata.PopupInfo;

public class PopupConfig {
    /**
     * 所有弹窗的最大宽度
     */
    public static int popupMaxWidth = 360;

    /**
     * 弹窗的背景色
     */
    public static int popupBackgroundColor = Color.parseColor("#121212");

    /**
     * 弹窗阴影背景色
     */
    public static int popupShadowColor = Color.parseColor("#55343434");

    /**
     * Returns the static field, so it reflects any value a caller has written to popupMaxWidth
     * directly.
     */
    public static int getPopupMaxWidth() {
        return popupMaxWidth;
    }

    public static int getPopupBackgroundColor() {
        return popupBackgroundColor;
    }

    public static class Builder {
        /**
         * Created once per Builder and handed to the view by reference, so setter calls made after
         * applyTo still change that view's settings.
         */
        public final PopupInfo popupInfo;

        public Builder(Context context) {
            popupInfo = new PopupInfo();
        }

        /**
         * 应用当前配置到popup对象
         *
         * @param basePopupView popupView对象
         */
        public BasePopupView applyTo(BasePopupView basePopupView) {
            // The checks run in this order and the first match wins. For any other view class, the
            // type stays whatever setPopupType last set, or is left untouched by this Builder.
            if (basePopupView instanceof CenterPopupView) {
                setPopupType(PopupKind.Center);
            } else if (basePopupView instanceof BottomPopupView) {
                setPopupType(PopupKind.Bottom);
            } else if (basePopupView instanceof AttachPopupView) {
                setPopupType(PopupKind.AttachView);
            }

            basePopupView.popupInfo = popupInfo;
            return basePopupView;
        }

        /**
         * Returns this so calls can be chained.
         */
        public Builder setPopupType(PopupKind popupType) {
            popupInfo.popupType = popupType;
            return this;
        }

        /**
         * 是否每次弹窗消失时都销毁弹窗
         *
         * @param destroy 是否每次弹窗消失时都销毁弹窗
         */
        public Builder setDestroyOnDismiss(Boolean destroy) {
            popupInfo.destroyOnDismiss = destroy;
            return this;
        }

        /**
         * 是否自动隐藏
         *
         * @param autoDismiss 是否自动隐藏
         */

        public Builder setAutoDismiss(boolean autoDismiss) {
            popupInfo.autoDismiss = autoDismiss;
            return this;
        }

        /**
         * 是否开启模糊效果
         *
         * @param hasBlur true是开启毛玻璃效果
         */
        public Builder setHasBlur(Boolean hasBlur) {
            popupInfo.hasBlur = hasBlur;
            return this;
        }

        /**
         * 是否有默认阴影
         *
         * @param hasShadow 是否有阴影
         */
        public Builder setHasShadow(Boolean hasShadow) {
            popupInfo.hasShadow = hasShadow;
            return this;
        }

        /**
         * 是否亮色状态栏
         *
         * @param lightStatusBar 是否亮色状态栏
         */
        public Builder setLightStatusBar(Boolean lightStatusBar) {
            popupInfo.lightStatusBar = lightStatusBar;
            return this;
        }
    }
}
