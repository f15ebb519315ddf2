package com.brisalio.util;

import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/** This class logs analytics events to Logcat (the analytics service itself is not part of this app) */
public final class TristanLogger {

    private static final String TAG = "TristanLogger";
    private static final Map<String, Long> started = new HashMap<>();

    /** Logs an event with its params; a timed event is noted until endTimedEvent */
    public static void logEvent(String event, Map<String, String> params, boolean timed) {
        Log.i(TAG, event + " " + params);
        if (timed)
            started.put(event, SystemClock.elapsedRealtime());
    }

    /** Logs the end of a timed event with the milliseconds since it started */
    public static void endTimedEvent(String event) {
        Long start = started.remove(event);
        if (start != null)
            Log.i(TAG, event + " ended after " + (SystemClock.elapsedRealtime() - start) + " ms");
    }
}
