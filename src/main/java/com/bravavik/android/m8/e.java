package com.bravavik.android.m8;

import android.app.Application;
import android.media.MediaPlayer;
import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.bravavik.android.q8.c;

/**
 * The app's one music player over android.media.MediaPlayer. Its state is published through V();
 * the callbacks arrive on the thread that ran E(), the main thread.
 */
public class e {
    private static final e instance = new e();

    private Application application;
    private MediaPlayer player;
    private final MutableLiveData<c> state = new MutableLiveData<>();

    public static e u0() {
        return instance;
    }

    public static e U(Application application) {
        instance.application = application;
        return instance;
    }

    /**
     * Sets up a new MediaPlayer (releasing the previous one): it starts playing once prepared.
     */
    public void E() {
        if (player != null) {
            player.release();
        }
        player = new MediaPlayer();
        player.setOnPreparedListener(mp -> {
            mp.start();
            state.setValue(c.PLAYING);
        });
        player.setOnCompletionListener(mp -> state.setValue(c.COMPLETED));
        player.setOnErrorListener((mp, what, extra) -> {
            state.setValue(c.ERROR);
            return true;
        });
        state.setValue(c.IDLE);
    }

    /**
     * Plays url (a file, content, android.resource or http address) in place of what was playing.
     */
    public void T(String url) {
        player.reset();
        try {
            player.setDataSource(application, Uri.parse(url));
            player.prepareAsync();
            state.setValue(c.PREPARING);
        } catch (Exception ex) {
            state.setValue(c.ERROR);
        }
    }

    public boolean L() {
        return player != null && player.isPlaying();
    }

    public void P() {
        if (L()) {
            player.pause();
            state.setValue(c.PAUSE);
        }
    }

    /**
     * Resumes after a pause, or plays again after the end; other states are left alone.
     */
    public void h0() {
        if (state.getValue() == c.PAUSE || state.getValue() == c.COMPLETED) {
            player.start();
            state.setValue(c.PLAYING);
        }
    }

    public LiveData<c> V() {
        return state;
    }
}
