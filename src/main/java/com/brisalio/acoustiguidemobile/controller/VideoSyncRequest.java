package com.brisalio.acoustiguidemobile.controller;

/** A request of the video sync source to play a stop's audio from a position */
public class VideoSyncRequest {

    private final long stopUID;
    private final long playbackMillis;

    /** Request for the stop's audio at the given millisecond */
    public VideoSyncRequest(long stopUID, long playbackMillis) {
        this.stopUID = stopUID;
        this.playbackMillis = playbackMillis;
    }

    /** Uid of the stop */
    public long getStopUID() {
        return stopUID;
    }

    /** Position in milliseconds */
    public long getPlaybackMillis() {
        return playbackMillis;
    }
}
