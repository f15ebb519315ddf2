package com.brisalio.acoustiguidemobile.controller;

/** This class hands video sync requests to the stop in the foreground */
public final class VideoSyncManager {

    private static final VideoSyncManager instance = new VideoSyncManager();

    private VideoSyncDelegate delegate;

    /** The stop that takes sync requests */
    public interface VideoSyncDelegate {
        /** Uid of the delegate's stop */
        long stopUID();

        /** Plays the stop's audio as requested */
        void playVideoSync(VideoSyncRequest request);
    }

    /** The one manager */
    public static VideoSyncManager get() {
        return instance;
    }

    /** Makes the delegate the one that takes requests */
    public void registerDelegate(VideoSyncDelegate delegate) {
        this.delegate = delegate;
    }

    /** Leaves no delegate */
    public void clearDelegate() {
        delegate = null;
    }

    /** Hands the request to the delegate when it is for the delegate's stop */
    public void requestSync(VideoSyncRequest request) {
        if (delegate != null && delegate.stopUID() == request.getStopUID())
            delegate.playVideoSync(request);
    }

    /** Plays the delegate's stop again from 0 */
    public void tryToLoopStopUsingDelegate() {
        if (delegate != null)
            delegate.playVideoSync(new VideoSyncRequest(delegate.stopUID(), 0));
    }
}
