package com.bravavik.android.td

/**
 * What DownloadApkUtils tells its caller about an APK download.
 */
interface DownloadCallback {
    fun onDownloadStart()

    fun onDownloadSuccess(path: String)

    fun onDownloadFailed()

    fun onDownloadFailed(code: Int, message: String)

    fun onFinish()
}
