/*
 * Downloads an APK with the system DownloadManager into the app's external downloads directory,
 * checks it against an optional md5 query parameter, then opens the package installer. Building an
 * instance starts the first download at once. Each attempt registers a broadcast receiver, and on
 * completion checkDownloadStatus reports success or failure, or retries when the hash does not
 * match. Retries reuse the same DownloadManager. The companion keeps the latest listener and file
 * name so that install can call onFinish.
 */
package com.zm.sport_zy.util.download

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.core.content.FileProvider
import com.bravavik.android.td.DownloadCallback
import com.zm.common.util.CryptoUtils
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.Locale

class DownloadApkUtils(
        private val mContext: Context,
        private val url: String,
        private val listener: DownloadCallback
) {
    /**
     * Id of the latest enqueued request. Each retry replaces it, so status queries only see the
     * newest attempt.
     */
    private var downloadId: Long = 0
    private var downloadManager: DownloadManager? = null
    /**
     * Set in startDownload before enqueueing. verifyMd5 and retryDownload read it.
     */
    private var apkPath: String? = null
    /**
     * Stays 0 on the first attempt, so onDownloadStart fires only once across retries.
     */
    private var retryCount = 0
    /**
     * Called on every ACTION_DOWNLOAD_COMPLETE broadcast. checkDownloadStatus narrows this to
     * downloadId.
     */
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            checkDownloadStatus()
        }
    }

    /**
     * A missing or empty md5 parameter counts as a pass. Otherwise both hashes are lowercased, so
     * the comparison ignores case.
     */
    private fun verifyMd5(): Boolean {
        val urlMd5 = Uri.parse(url).getQueryParameter("md5")
        if (urlMd5 == null || urlMd5.isEmpty()) {
            return true
        }
        val md5 = CryptoUtils.HASH.md5(FileInputStream(File(apkPath)))
        return urlMd5.lowercase(Locale.CHINA) == md5.lowercase(Locale.CHINA)
    }

    private fun checkDownloadStatus() {
        val query = DownloadManager.Query().setFilterById(downloadId)
        val cursor = downloadManager!!.query(query)
        // With no row for the id, the cursor is just closed below and no callback fires.
        if (cursor.moveToFirst()) {
            val columnStatus = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
            when (columnStatus) {
                DownloadManager.STATUS_SUCCESSFUL -> {
                    if (!verifyMd5()) {
                        cursor.close()
                        // Unregister before retrying, because startDownload registers the receiver
                        // again.
                        mContext.unregisterReceiver(receiver)
                        retryDownload()
                        return
                    }
                    apkPath?.let {
                        listener.onDownloadSuccess(it)
                        install(mContext, it)
                    }
                    cursor.close()
                    mContext.unregisterReceiver(receiver)
                }
                DownloadManager.STATUS_FAILED -> {
                    listener.onDownloadFailed()
                    cursor.close()
                    mContext.unregisterReceiver(receiver)
                }
            }
        }
        // Other statuses, such as pending, running or paused, fall through to here and wait for
        // the next broadcast with the receiver still registered.
        if (!cursor.isClosed) cursor.close()
    }

    private fun startDownload(url: String, fileName: String) {
        val request = DownloadManager.Request(Uri.parse(url)).apply {
            setAllowedOverRoaming(false)
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
            setTitle("正在下载：$fileName")
            setVisibleInDownloadsUi(true)
        }
        // Saves into the app-specific external directory under the derived file name, overwriting
        // the path stored in apkPath.
        val saveFile = File(mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName)
        request.setDestinationUri(Uri.fromFile(saveFile))
        apkPath = saveFile.absolutePath
        downloadManager =
                downloadManager ?: mContext.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        if (downloadManager != null) {
            downloadId = downloadManager!!.enqueue(request)
        }
        mContext.registerReceiver(receiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        if (retryCount == 0) {
            listener.onDownloadStart()
        }
    }

    /**
     * The file name is the last path segment with the query dropped. For example,
     * ".../dl/app.apk?md5=ab" gives "app.apk". With no "/", lastIndexOf returns -1 and the whole
     * part before "?" is used.
     */
    private fun prepareDownload() {
        var fileName: String
        if (url.contains("?")) {
            val filterUrl = url.substring(0, url.indexOf("?"))
            fileName = filterUrl.substring(filterUrl.lastIndexOf("/") + 1, filterUrl.length)
        } else {
            fileName = url.substring(url.lastIndexOf("/") + 1, url.length)
        }
        startDownload(url, fileName)
        // Each attempt overwrites these shared statics, so install reports to the most recent
        // listener.
        sListener = listener
        sFileName = fileName
    }

    private fun retryDownload() {
        // retryCount reaches 2 after two retries, so at most three downloads run. A third mismatch
        // reports failure with code 500.
        if (retryCount == 2) {
            listener.onDownloadFailed(500, "MD5校验失败")
            return
        }
        ++retryCount
        // Exceptions from deleting or re-downloading are swallowed, so no callback fires in that
        // case.
        try {
            val f = File(apkPath)
            if (f.exists()) {
                f.delete()
            }
            prepareDownload()
        } catch (ignored: Exception) {
        }
    }

    init {
        prepareDownload()
    }

    companion object {
        var sListener: DownloadCallback? = null

        var sFileName = ""

        private fun setFilePermissions(path: String) {
            val cmd = "chmod 777 $path"
            val runtime = Runtime.getRuntime()
            try {
                runtime.exec(cmd)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        /**
         * From Android N a content URI from FileProvider with a read grant is used, and older
         * versions get a file URI. NEW_TASK lets a non-Activity context start the installer.
         * Afterwards onFinish goes to the stored listener.
         */
        fun install(context: Context, path: String) {
            setFilePermissions(path)
            val intent = Intent(Intent.ACTION_VIEW)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val apkFile = File(path)
                val uri = FileProvider.getUriForFile(
                        context,
                        context.packageName + ".downlaod.fileprovider", apkFile)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.setDataAndType(uri, "application/vnd.android.package-archive")
            } else {
                intent.setDataAndType(Uri.fromFile(File(path)),
                        "application/vnd.android.package-archive")
            }
            context.startActivity(intent)
            sListener?.onFinish()
        }
    }
}
