package com.brisalio.acoustiguidemobile.data;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;

import com.brisalio.util.Platform;

/** This class reads the application record's settings (SharedPreferences "config") */
public final class AMConfig {

    /** Text with its HTML rendered */
    public static Spanned htmlLight(String text) {
        return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
    }

    /** Whether a stop's audio plays when the stop opens */
    public static boolean isStopAudioAutoPlayEnabled() {
        return flag("stop_audio_autoplay");
    }

    /** Whether a stop's video plays when the device turns to landscape */
    public static boolean isStopVideoAutoPlayOnLandscapeEnabled() {
        return flag("stop_video_autoplay_on_landscape");
    }

    /** Whether audio keeps playing while an image is zoomed */
    public static boolean isContinuePlayOnZoomEnabled() {
        return flag("continue_play_on_zoom");
    }

    /** Whether the online map is used */
    public static boolean isOnlineMapEnabled() {
        return flag("online_map");
    }

    /** Whether video sync is on */
    public static boolean videoSyncEnabled() {
        return flag("video_sync");
    }

    /** Whether a synced stop's audio plays again when it finishes */
    public static boolean videoSyncLoopAudioOnFinish() {
        return flag("video_sync_loop_audio_on_finish");
    }

    private static boolean flag(String key) {
        return Platform.getContext().getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean(key, false);
    }
}
