package com.bravavik.android.q8;

/**
 * States the music player passes through; d() gives the state's name.
 */
public enum c {
    IDLE, PREPARING, PLAYING, PAUSE, COMPLETED, ERROR;

    public String d() {
        return name();
    }
}
