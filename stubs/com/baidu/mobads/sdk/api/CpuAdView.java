// Stand-in for the ad SDK's content feed view: a plain view that logs the calls it gets (tag
// "CpuAdView"); the feed itself is not rebuilt.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.util.Log;
import android.widget.RelativeLayout;

public class CpuAdView extends RelativeLayout {
    private static final String TAG = "CpuAdView";

    private final String appId;
    private final int channelId;
    private final CPUWebAdRequestParam params;

    public CpuAdView(Context context, String appId, int channelId, CPUWebAdRequestParam params) {
        super(context);
        this.appId = appId;
        this.channelId = channelId;
        this.params = params;
    }

    public void requestData() {
        Log.i(TAG, "requestData " + appId + " channel " + channelId + " font " + params.lpFontSize
                + " dark " + params.lpDarkMode + " user " + params.customUserId);
    }

    public void onPause() {
        Log.i(TAG, "onPause");
    }

    public void onResume() {
        Log.i(TAG, "onResume");
    }

    public void onDestroy() {
        Log.i(TAG, "onDestroy");
    }
}
