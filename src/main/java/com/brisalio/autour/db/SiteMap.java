package com.brisalio.autour.db;

import org.json.JSONObject;

/** A site map: a named image on which stops are shown */
public class SiteMap {
    /** Unique id */
    public final long uid;
    /** Name that stops give as their map */
    public final String name;
    /** Uid of the map's image file */
    public final long image;

    /** Reads a site map from its content record */
    public SiteMap(JSONObject o) {
        uid = o.optLong("uid");
        name = o.optString("name");
        image = o.optLong("image");
    }
}
