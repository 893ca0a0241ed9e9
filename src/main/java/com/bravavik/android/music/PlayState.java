package com.bravavik.android.music;

/**
 * States the music player passes through.
 */
public enum PlayState {
    IDLE, PREPARING, PLAYING, PAUSE, COMPLETED, ERROR
}
