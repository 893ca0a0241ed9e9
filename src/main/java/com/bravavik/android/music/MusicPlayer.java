package com.bravavik.android.music;

import android.app.Application;
import android.media.MediaPlayer;
import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * The app's one music player over android.media.MediaPlayer. Its state is published through
 * getPlayState(); the callbacks arrive on the thread that ran initPlayer(), the main thread.
 */
public class MusicPlayer {
    private static final MusicPlayer instance = new MusicPlayer();

    private Application application;
    private MediaPlayer player;
    private final MutableLiveData<PlayState> state = new MutableLiveData<>();

    public static MusicPlayer getInstance() {
        return instance;
    }

    public static MusicPlayer init(Application application) {
        instance.application = application;
        return instance;
    }

    /**
     * Sets up a new MediaPlayer (releasing the previous one): it starts playing once prepared.
     */
    public void initPlayer() {
        if (player != null) {
            player.release();
        }
        player = new MediaPlayer();
        player.setOnPreparedListener(mp -> {
            mp.start();
            state.setValue(PlayState.PLAYING);
        });
        player.setOnCompletionListener(mp -> state.setValue(PlayState.COMPLETED));
        player.setOnErrorListener((mp, what, extra) -> {
            state.setValue(PlayState.ERROR);
            return true;
        });
        state.setValue(PlayState.IDLE);
    }

    /**
     * Plays url (a file, content, android.resource or http address) in place of what was playing.
     */
    public void play(String url) {
        player.reset();
        try {
            player.setDataSource(application, Uri.parse(url));
            player.prepareAsync();
            state.setValue(PlayState.PREPARING);
        } catch (Exception ex) {
            state.setValue(PlayState.ERROR);
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void pause() {
        if (isPlaying()) {
            player.pause();
            state.setValue(PlayState.PAUSE);
        }
    }

    /**
     * Resumes after a pause, or plays again after the end; other states are left alone.
     */
    public void resume() {
        if (state.getValue() == PlayState.PAUSE || state.getValue() == PlayState.COMPLETED) {
            player.start();
            state.setValue(PlayState.PLAYING);
        }
    }

    public LiveData<PlayState> getPlayState() {
        return state;
    }
}
