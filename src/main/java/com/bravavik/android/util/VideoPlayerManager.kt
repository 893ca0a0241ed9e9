package com.bravavik.android.util

import com.dueeeke.videoplayer.player.VideoView

/**
 * Keeps the one player that is current: setting another one releases the previous one.
 */
object VideoPlayerManager {

    private var currentPlayer: VideoView<*>? = null

    fun setCurrentPlayer(player: VideoView<*>?) {
        if (currentPlayer !== player) {
            currentPlayer?.release()
        }
        currentPlayer = player
    }
}
