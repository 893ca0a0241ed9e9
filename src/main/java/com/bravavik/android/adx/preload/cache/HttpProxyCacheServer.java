package com.bravavik.android.adx.preload.cache;

import android.content.Context;
import android.webkit.MimeTypeMap;

import com.zm.common.util.CryptoUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The video cache: one file per url in the cache root, named from the url's MD5 and extension.
 * A file being fetched carries the ".download" suffix until it is complete.
 */
public class HttpProxyCacheServer {

    private static final String TEMP_SUFFIX = ".download";

    private final File cacheRoot;
    private final long maxCacheSize;

    private HttpProxyCacheServer(File cacheRoot, long maxCacheSize) {
        this.cacheRoot = cacheRoot;
        this.maxCacheSize = maxCacheSize;
    }

    /**
     * Made again if it was removed, so it is always there to write in.
     */
    public File getCacheRoot() {
        cacheRoot.mkdirs();
        return cacheRoot;
    }

    public File getCacheFile(String url) {
        String name = CryptoUtils.HASH.md5(new ByteArrayInputStream(url.getBytes(StandardCharsets.UTF_8)));
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null && !extension.isEmpty()) {
            name += "." + extension;
        }
        return new File(getCacheRoot(), name);
    }

    public File getTempCacheFile(String url) {
        return new File(getCacheRoot(), getCacheFile(url).getName() + TEMP_SUFFIX);
    }

    public boolean isCached(String url) {
        return getCacheFile(url).exists();
    }

    /**
     * Deletes complete files, oldest first, until the rest fit in maxCacheSize.
     */
    public void trim() {
        File[] files = cacheRoot.listFiles();
        if (files == null) {
            return;
        }
        List<File> complete = new ArrayList<>();
        long total = 0;
        for (File file : files) {
            if (file.isFile() && !file.getName().endsWith(TEMP_SUFFIX)) {
                complete.add(file);
                total += file.length();
            }
        }
        complete.sort(Comparator.comparingLong(File::lastModified));
        for (File file : complete) {
            if (total <= maxCacheSize) {
                break;
            }
            long length = file.length();
            if (file.delete()) {
                total -= length;
            }
        }
    }

    public static class Builder {
        private final File cacheRoot;
        private long maxCacheSize = 512L * 1024 * 1024;

        public Builder(Context context) {
            cacheRoot = new File(context.getCacheDir(), "video-cache");
        }

        public Builder maxCacheSize(long maxCacheSize) {
            this.maxCacheSize = maxCacheSize;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(cacheRoot, maxCacheSize);
        }
    }
}
