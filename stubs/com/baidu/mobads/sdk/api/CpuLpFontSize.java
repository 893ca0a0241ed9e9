// Stand-in for the ad SDK's landing page font sizes (the SDK itself is not rebuilt).
package com.baidu.mobads.sdk.api;

public enum CpuLpFontSize {
    LARGE
}
