/*
 * Exercises DownloadApkUtils against the shadow DownloadManager. Constructing it enqueues a
 * request, and complete() plays the system's part: it writes the file into the app's external
 * Downloads dir, sets the newest request's status and broadcasts ACTION_DOWNLOAD_COMPLETE. The
 * callback records each event as a string, so the exact sequence can be compared. This includes
 * the checksum case, where the written content does not match the md5 query parameter.
 */
package com.zm.sport_zy.util.download

import android.app.DownloadManager
import android.app.DownloadManager.STATUS_SUCCESSFUL
import android.content.Intent
import android.os.Environment
import android.os.Looper
import com.bravavik.android.td.DownloadCallback
import org.junit.Assert.assertEquals
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DownloadApkUtilsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so the shadow is looked up again on each use.
     */
    private val downloads get() = shadowOf(app.getSystemService(DownloadManager::class.java))
    private val url = "http://127.0.0.1/files/app.apk?md5=5EABD6E40F5A6050AEA5561EE6377D16"
    private val calls = mutableListOf<String>()
    private val callback = object : DownloadCallback {
        override fun onDownloadStart() { calls += "start" }
        override fun onDownloadSuccess(path: String) { calls += "success ${File(path).name}" }
        override fun onDownloadFailed() { calls += "failed" }
        override fun onDownloadFailed(code: Int, message: String) { calls += "failed $code" }
        override fun onFinish() { calls += "finish" }
    }

    private fun complete(status: Int, content: String = "apk-bytes") {
        File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "app.apk").writeText(content)
        // The newest request has index requestCount − 1, so only the latest enqueue is completed.
        shadowOf(downloads.getRequest(downloads.requestCount - 1L)).status = status
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        // Idles so the completion receiver has run before any assertion.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun verifiedDownloadGoesToTheInstallerAndAFailedOneIsReported() {
        DownloadApkUtils(app, url, callback)
        complete(STATUS_SUCCESSFUL)
        assertEquals(listOf("start", "success app.apk", "finish"), calls)
        val install = shadowOf(app).nextStartedActivity
        assertEquals("application/vnd.android.package-archive", install.type)
        // The install URI's authority is the package name followed by .downlaod.fileprovider.
        assertEquals("${app.packageName}.downlaod.fileprovider", install.data!!.authority)
        DownloadApkUtils(app, url, callback)
        complete(DownloadManager.STATUS_FAILED)
        // A failed status adds only start and failed: neither success nor finish.
        assertEquals(listOf("start", "success app.apk", "finish", "start", "failed"), calls)
    }

    @Test
    fun md5MismatchDownloadsAgainAndTheSecondRetryGivesUp() {
        DownloadApkUtils(app, url, callback)
        // Each round writes content whose md5 does not match. The first two mismatches enqueue a
        // new request (2, then 3) without a second start. The third leaves the count at 3 and
        // reports failed 500.
        for ((requests, heard) in listOf(2 to listOf("start"), 3 to listOf("start"), 3 to listOf("start", "failed 500"))) {
            complete(STATUS_SUCCESSFUL, "corrupt")
            assertEquals(requests, downloads.requestCount)
            assertEquals(heard, calls)
        }
    }
}
