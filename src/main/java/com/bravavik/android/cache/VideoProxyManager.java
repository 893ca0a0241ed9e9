package com.bravavik.android.cache;

import android.content.Context;
import android.net.Uri;

import com.bravavik.android.adx.preload.cache.HttpProxyCacheServer;

public class VideoProxyManager {

    private static VideoProxyManager instance;

    private final Context context;

    private VideoProxyManager(Context context) {
        this.context = context;
    }

    /**
     * One manager for the app; the first caller's application context is kept.
     */
    public static synchronized VideoProxyManager getInstance(Context context) {
        if (instance == null) {
            instance = new VideoProxyManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * The address to play: the cached file once the whole video is in the cache, else the url
     * itself.
     */
    public String getProxyUrl(String url) {
        HttpProxyCacheServer server = ProxyCacheManager.getProxyServer(context);
        if (url != null && server.isCached(url)) {
            return Uri.fromFile(server.getCacheFile(url)).toString();
        }
        return url;
    }
}
