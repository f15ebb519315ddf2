package com.brisalio.component;

import android.media.MediaPlayer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** This class plays the app's audio through one MediaPlayer and tells listeners what it does */
public final class AudioController {

    private static AudioController instance;

    private final MediaPlayer player = new MediaPlayer();
    private final List<AudioPlayerListener> listeners = new ArrayList<>();
    private long loadedAudioId;

    /** Listener of the player's events */
    public interface AudioPlayerListener {
        /** Called on each event of the player */
        void onAudioEvent(Event event);
    }

    /** Events of the player */
    public enum Event { PLAYING, PAUSED, FINISHED }

    private AudioController() {
        player.setOnCompletionListener(mp -> notifyListeners(Event.FINISHED));
    }

    /** The one controller */
    public static AudioController get() {
        if (instance == null)
            instance = new AudioController();
        return instance;
    }

    /** Loads the audio file unless that audio is loaded already */
    public void load(long audioId, String path) {
        if (audioId == loadedAudioId)
            return;
        try {
            player.reset();
            loadedAudioId = 0;
            player.setDataSource(path);
            player.prepare();
            loadedAudioId = audioId;
        } catch (IOException e) {
            throw new IllegalStateException("Cannot load audio " + path, e);
        }
    }

    /** Starts the loaded audio */
    public void play() {
        player.start();
        notifyListeners(Event.PLAYING);
    }

    /** Pauses the audio when it plays */
    public void pause() {
        if (isPlaying()) {
            player.pause();
            notifyListeners(Event.PAUSED);
        }
    }

    /** Moves the loaded audio to the given millisecond */
    public void seekTo(int ms) {
        player.seekTo(ms);
    }

    /** Whether audio plays */
    public boolean isPlaying() {
        return player.isPlaying();
    }

    /** Uid of the loaded audio, 0 when none */
    public long getLoadedAudioId() {
        return loadedAudioId;
    }

    /** Position of the loaded audio in milliseconds */
    public int getPosition() {
        return loadedAudioId == 0 ? 0 : player.getCurrentPosition();
    }

    /** Duration of the loaded audio in milliseconds */
    public int getDuration() {
        return loadedAudioId == 0 ? 0 : player.getDuration();
    }

    /** Stops and forgets the loaded audio */
    public void unload() {
        player.reset();
        loadedAudioId = 0;
    }

    /** Adds a listener of the player's events */
    public void addListener(AudioPlayerListener listener) {
        listeners.add(listener);
    }

    /** Removes a listener of the player's events */
    public void removeListener(AudioPlayerListener listener) {
        listeners.remove(listener);
    }

    private void notifyListeners(Event event) {
        for (AudioPlayerListener listener : new ArrayList<>(listeners))
            listener.onAudioEvent(event);
    }
}
