package com.bravavik.android.util

import android.app.WallpaperManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import java.io.FileInputStream
import kotlin.concurrent.thread

object WallpaperSetter {

    /**
     * Sets the image file at path as the desktop (system) wallpaper on a worker thread, then
     * passes 0 on success or 1 on failure to callback on the main thread, through the handler of
     * layout (the overlay shown meanwhile) when it is attached.
     */
    fun setWallpaper(context: Context, path: String, layout: View?, callback: (Int) -> Unit) {
        val handler = layout?.handler ?: Handler(Looper.getMainLooper())
        thread(name = "wallpaper-setter") {
            val code = try {
                FileInputStream(path).use {
                    val id = WallpaperManager.getInstance(context)
                        .setStream(it, null, true, WallpaperManager.FLAG_SYSTEM)
                    if (id != 0) 0 else 1
                }
            } catch (e: Exception) {
                1
            }
            handler.post { callback(code) }
        }
    }
}
