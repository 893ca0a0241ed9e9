package com.bravavik.android.download

import android.content.Context
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlin.concurrent.thread

/**
 * Downloads a file over HTTP into the app's own storage (external files dir, else files dir).
 * Listener callbacks arrive on the download thread, so callers move UI work to the main thread.
 */
class DownloadUtil private constructor() {

    interface DownloadListener {
        /**
         * Percent of the body written, 0–100; only sent when the server gives a length.
         */
        fun onProgress(progress: Int)

        fun onFailure(e: Exception?)

        fun onSuccess(file: File?)
    }

    private class Task {
        @Volatile
        var cancelled = false
        @Volatile
        var connection: HttpURLConnection? = null
    }

    /**
     * The latest download; cancel() stops only this one.
     */
    @Volatile
    private var current: Task? = null

    /**
     * Saves url under fileName, replacing an earlier file of that name. A cancelled download
     * deletes its partial file and reports nothing more.
     */
    fun download(context: Context, url: String?, fileName: String, listener: DownloadListener) {
        val dir = context.getExternalFilesDir(null) ?: context.filesDir
        val file = File(dir, fileName)
        val task = Task()
        current = task
        thread(name = "download-$fileName") {
            try {
                val connection = URL(url).openConnection() as HttpURLConnection
                task.connection = connection
                connection.connectTimeout = 15000
                connection.readTimeout = 15000
                if (connection.responseCode !in 200..299) {
                    throw IOException("HTTP ${connection.responseCode} for $url")
                }
                val length = connection.contentLengthLong
                var done = 0L
                var lastPercent = -1
                connection.inputStream.use { input ->
                    file.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        while (!task.cancelled) {
                            val read = input.read(buffer)
                            if (read < 0) break
                            output.write(buffer, 0, read)
                            done += read
                            val percent = if (length > 0) (done * 100 / length).toInt() else -1
                            if (percent >= 0 && percent != lastPercent) {
                                lastPercent = percent
                                report(task) { listener.onProgress(percent) }
                            }
                        }
                    }
                }
                connection.disconnect()
                if (task.cancelled) {
                    file.delete()
                } else {
                    report(task) { listener.onSuccess(file) }
                }
            } catch (e: Exception) {
                file.delete()
                report(task) { listener.onFailure(e) }
            }
        }
    }

    /**
     * Stops the current download; once this returns, none of its callbacks run.
     */
    fun cancel() {
        val task = current ?: return
        synchronized(task) {
            task.cancelled = true
        }
        task.connection?.disconnect()
        current = null
    }

    private fun report(task: Task, callback: () -> Unit) {
        synchronized(task) {
            if (!task.cancelled) {
                callback()
            }
        }
    }

    companion object {
        private val instance = DownloadUtil()

        fun get(): DownloadUtil = instance
    }
}
