package com.brisalio.acoustiguidemobile.data;

import android.content.Context;

import com.brisalio.autour.db.Datastore;
import com.brisalio.autour.db.Stop;
import com.brisalio.autour.db.Tour;
import com.brisalio.util.Platform;

/** This class answers questions on tours and keeps which stops were visited */
public final class TourData {

    /** First tour that holds the stop, or null */
    public static Tour tourByStop(Stop stop) {
        for (Tour tour : Datastore.getVersions(Tour.class))
            for (long uid : tour.stops)
                if (uid == stop.uid)
                    return tour;
        return null;
    }

    /** Marks the stop visited (SharedPreferences "visits") */
    public static void setStopVisitState(long stopId) {
        Platform.getContext().getSharedPreferences("visits", Context.MODE_PRIVATE).edit().putBoolean(String.valueOf(stopId), true).apply();
    }

    /** Whether the tour uses its site maps */
    public static boolean isOfflineMapEnabled(Tour tour) {
        return tour != null && tour.offline_map;
    }

    /** Whether the tour is guided by GPS */
    public static boolean isGPSTour(Tour tour) {
        return tour != null && tour.gps;
    }
}
