package com.bravavik.android.music;

/**
 * States the music player passes through; getStateName() gives the state's name.
 */
public enum PlayState {
    IDLE, PREPARING, PLAYING, PAUSE, COMPLETED, ERROR;

    public String getStateName() {
        return name();
    }
}
