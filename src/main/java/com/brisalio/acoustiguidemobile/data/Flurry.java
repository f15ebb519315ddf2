package com.brisalio.acoustiguidemobile.data;

/** Names of the analytics events and their params */
public final class Flurry {
    /** A stop was viewed (timed) */
    public static final String FLURRY_EVENT_STOP_VIEWED = "Stop viewed";
    /** Uid of the viewed stop */
    public static final String FLURRY_EVENT_STOP_VIEWED_PARAM_ID = "id";
    /** Title of the viewed stop */
    public static final String FLURRY_EVENT_STOP_VIEWED_PARAM_NAME = "name";
    /** Language of the viewed stop */
    public static final String FLURRY_EVENT_STOP_VIEWED_PARAM_LANGUAGE = "language";
    /** A stop's audio was played */
    public static final String FLURRY_EVENT_AUDIO_PLAYED = "Audio played";
    /** Whether the audio was autoplayed */
    public static final String FLURRY_EVENT_AUDIO_PLAYED_PARAM_AUTOPLAYED = "autoplayed";
}
