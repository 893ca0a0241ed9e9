package com.bravavik.android.cache

import android.content.Context
import com.bravavik.android.adx.preload.cache.HttpProxyCacheServer
import com.zm.common.util.LogUtils
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL
import java.util.concurrent.ConcurrentHashMap

/**
 * Preload manager: fetches videos into the proxy cache in the background, into the cache's temp
 * file while it downloads, renamed to the cache file once complete.
 */
class PreloadManager private constructor(private val context: Context) {

    /**
     * The running preload of each url.
     */
    private val tasks = ConcurrentHashMap<String, Thread>()

    /**
     * Starts preloading url unless it is cached or already loading; position names the thread.
     */
    fun addPreloadTask(url: String, position: Int) {
        val server = ProxyCacheManager.getProxyServer(context)
        if (server.isCached(url) || tasks.containsKey(url)) return
        val task = Thread({ load(server, url) }, "preload-$position")
        tasks[url] = task
        task.start()
    }

    /**
     * Cancels the preload of url; an unfinished temp file never becomes the cache file.
     */
    fun removePreloadTask(url: String) {
        tasks.remove(url)?.interrupt()
    }

    private fun load(server: HttpProxyCacheServer, url: String) {
        val thread = Thread.currentThread()
        try {
            val temp = server.getTempCacheFile(url)
            temp.parentFile?.mkdirs()
            var complete = false
            URL(url).openStream().use { input ->
                FileOutputStream(temp).use { output ->
                    val buffer = ByteArray(8192)
                    var count = input.read(buffer)
                    while (count >= 0 && !thread.isInterrupted) {
                        output.write(buffer, 0, count)
                        count = input.read(buffer)
                    }
                    complete = count < 0
                }
            }
            if (complete && !thread.isInterrupted && temp.renameTo(server.getCacheFile(url))) {
                server.trim()
            }
        } catch (e: IOException) {
            LogUtils.d("preload failed: $url ${e.message}")
        } finally {
            tasks.remove(url, thread)
        }
    }

    companion object {
        private var instance: PreloadManager? = null

        @Synchronized
        fun getInstance(context: Context): PreloadManager =
            instance ?: PreloadManager(context.applicationContext).also { instance = it }
    }
}
