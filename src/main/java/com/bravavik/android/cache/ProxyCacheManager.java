/*
 * Keeps one lazily built HttpProxyCacheServer and deletes its cached files: either everything
 * under its cache root, or the temp and final files for one URL. Both delete methods call
 * getProxyServer first, so the shared field is set before they read it.
 */
package com.bravavik.android.cache;

import android.content.Context;

import com.bravavik.android.adx.preload.cache.HttpProxyCacheServer;
import com.bravavik.android.adx.preload.cache.StorageUtils;

import java.io.File;

public class ProxyCacheManager {

    /**
     * Built by the first getProxyServer call with that call's Context. Contexts passed on later
     * calls are not used.
     */
    private static HttpProxyCacheServer proxyServer;

    private ProxyCacheManager() {
    }

    /**
     * 删除所有的缓存文件
     */
    public static boolean clearAllCache(Context context) {
        getProxyServer(context);
        return StorageUtils.deleteFiles(proxyServer.getCacheRoot());
    }


    /**
     * 删除指定的url缓存文件
     * @param   url  网址
     *
     * @return  是否删除成功
     */
    public static boolean clearCache(Context context,String url) {
        getProxyServer(context);
        File temp = proxyServer.getTempCacheFile(url);
        File cache = proxyServer.getCacheFile(url);
        // Because of &&, the final cache file is only deleted if deleting the temp file returns
        // true.
        return   StorageUtils.deleteFile(temp.getAbsolutePath())
                && StorageUtils.deleteFile(cache.getAbsolutePath());
    }


    public static HttpProxyCacheServer getProxyServer(Context context) {
        if (proxyServer == null) {
            proxyServer = createProxyServer(context);
        }
        return proxyServer;
    }


    private static HttpProxyCacheServer createProxyServer(Context context) {
        // The limit works out to 512 * 1024 * 1024 = 536,870,912 bytes.
        return new HttpProxyCacheServer.Builder(context)
                .maxCacheSize(512L * 1024 * 1024)       // 512 MB for cache
                .build();
    }
}
