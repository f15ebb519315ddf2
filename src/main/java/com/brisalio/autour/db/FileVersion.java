package com.brisalio.autour.db;

import org.json.JSONObject;

/** A media file of the content */
public class FileVersion {
    /** Unique id */
    public final long uid;
    /** File name */
    public final String name;
    /** Path under the app's files folder and on the content server */
    public final String path;

    /** Reads a file from its content record */
    public FileVersion(JSONObject o) {
        uid = o.optLong("uid");
        name = o.optString("name");
        path = o.optString("path");
    }

    /** Path under the app's files folder and on the content server */
    public String get_path() {
        return path;
    }
}
