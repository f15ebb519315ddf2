package com.brisalio.autour.db;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** A stop of the content, with a version per language */
public class Stop {
    /** Unique id */
    public final long uid;
    /** Name of the stop's site map */
    public final String map;
    /** Latitude of the stop */
    public final double latitude;
    /** Longitude of the stop */
    public final double longitude;
    private final JSONObject languages;

    /** Reads a stop from its content record */
    public Stop(JSONObject o) {
        uid = o.optLong("uid");
        map = o.optString("map");
        latitude = o.optDouble("latitude");
        longitude = o.optDouble("longitude");
        languages = o.optJSONObject("languages");
    }

    /** Version of the stop in the device's language, or null where it has none */
    public StopByLanguage byLanguage() {
        JSONObject o = languages == null ? null : languages.optJSONObject(Datastore.get_language());
        return o == null ? null : new StopByLanguage(o);
    }

    /** The stop in one language */
    public static class StopByLanguage {
        /** Title (HTML) */
        public final String title;
        /** Uid of the audio file, 0 when none */
        public final long audio;
        /** Sections in order */
        public final List<StopSectionByLanguage> sections = new ArrayList<>();

        /** Reads the localized stop from its content record */
        public StopByLanguage(JSONObject o) {
            title = o.optString("title");
            audio = o.optLong("audio");
            JSONArray a = o.optJSONArray("sections");
            for (int i = 0; a != null && i < a.length(); i++)
                sections.add(new StopSectionByLanguage(a.optJSONObject(i)));
        }
    }

    /** A section of a localized stop */
    public static class StopSectionByLanguage {
        /** Title */
        public final String title;
        /** Text (HTML) */
        public final String text;
        /** Uid of the video file, 0 when none */
        public final long media;
        /** Uids of the image files */
        public final long[] images;

        /** Reads the section from its content record */
        public StopSectionByLanguage(JSONObject o) {
            title = o.optString("title");
            text = o.optString("text");
            media = o.optLong("media");
            images = Datastore.longs(o.optJSONArray("images"));
        }
    }
}
