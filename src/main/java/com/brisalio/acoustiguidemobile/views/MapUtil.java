package com.brisalio.acoustiguidemobile.views;

import android.text.TextUtils;

import com.brisalio.autour.db.Stop;

/** Helpers for the site maps of stops */
public final class MapUtil {

    /** Name of the stop's site map, or null when it has none */
    public static String mapNameFromStop(Stop stop) {
        return TextUtils.isEmpty(stop.map) ? null : stop.map;
    }
}
