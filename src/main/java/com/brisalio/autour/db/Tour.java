package com.brisalio.autour.db;

import org.json.JSONObject;

/** A tour of the content: its stops in order */
public class Tour {
    /** Unique id */
    public final long uid;
    /** Whether the tour is guided by GPS */
    public final boolean gps;
    /** Whether the tour's site maps are used when online maps are on */
    public final boolean offline_map;
    /** Stop uids in tour order */
    public final long[] stops;

    /** Reads a tour from its content record */
    public Tour(JSONObject o) {
        uid = o.optLong("uid");
        gps = o.optBoolean("gps");
        offline_map = o.optBoolean("offline_map");
        stops = Datastore.longs(o.optJSONArray("stops"));
    }
}
