/*
 * Checks that the proxy cache's clearing calls remove the right files on disk, using the real
 * proxy server's cache paths for one URL. Files are written straight under the server's cache
 * root. Then ProxyCacheManager clears either that URL or the whole folder, and the test inspects
 * what is left.
 */
package com.bravavik.android.cache

import org.junit.Assert.*
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.*
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ProxyCacheManagerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server get() = ProxyCacheManager.getProxyServer(app)
    private val url = "http://127.0.0.1/media/a.mp4"

    @Test
    fun clearCacheDeletesTheUrlsFilesAndClearAllCacheEmptiesTheFolder() {
        val temp = server.getTempCacheFile(url).apply { writeText("part") }
        val cache = server.getCacheFile(url).apply { writeText("whole") }
        // A file that belongs to no URL, so clearing a single URL must leave it alone.
        val other = File(server.cacheRoot, "other.mp4").apply { writeText("x") }
        assertTrue(ProxyCacheManager.clearCache(app, url))
        assertFalse(temp.exists() || cache.exists())
        assertTrue(other.exists())
        assertTrue(ProxyCacheManager.clearAllCache(app))
        // The folder must be empty, not just free of this URL's files.
        assertEquals(0, server.cacheRoot.list()!!.size)
    }

    @Test
    fun clearCacheWithoutTemporaryFileStillDeletesTheCacheFile() {
        // Only the complete cache file exists here, so clearing must not depend on a temporary
        // file being present.
        val cache = server.getCacheFile(url).apply { writeText("whole") }
        assertTrue(ProxyCacheManager.clearCache(app, url))
        assertFalse(cache.exists())
    }
}
