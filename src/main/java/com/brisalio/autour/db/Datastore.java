package com.brisalio.autour.db;

import com.brisalio.util.Platform;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** This class reads the content records from content.json in the app's files folder */
public final class Datastore {

    /** Language of the device */
    public static String get_language() {
        return Locale.getDefault().getLanguage();
    }

    /** Stop with the given uid, or null */
    public static Stop getStopById(long uid) {
        return first(Stop.class, "uid", uid);
    }

    /** Tour with the given uid, or null */
    public static Tour getTour(long uid) {
        return first(Tour.class, "uid", uid);
    }

    /** File with the given uid, or null */
    public static FileVersion get_file(long uid) {
        return first(FileVersion.class, "uid", uid);
    }

    /** Record of the given class with the given name, or null */
    public static <T> T getVersionByName(String name, Class<T> type) {
        return first(type, "name", name);
    }

    /** All records of the given class, read afresh from content.json; none when it is missing */
    public static <T> List<T> getVersions(Class<T> type) {
        List<T> result = new ArrayList<>();
        try {
            String json = new String(Files.readAllBytes(Platform.getFile("content.json").toPath()), StandardCharsets.UTF_8);
            JSONArray records = new JSONObject(json).optJSONArray(type.getSimpleName());
            for (int i = 0; records != null && i < records.length(); i++)
                result.add(type.getConstructor(JSONObject.class).newInstance(records.getJSONObject(i)));
        } catch (IOException e) {
            return result;
        } catch (JSONException | ReflectiveOperationException e) {
            throw new IllegalStateException("Bad content record of " + type.getSimpleName(), e);
        }
        return result;
    }

    private static <T> T first(Class<T> type, String field, Object value) {
        try {
            for (T record : getVersions(type))
                if (value.equals(type.getField(field).get(record)))
                    return record;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return null;
    }

    static long[] longs(JSONArray array) {
        long[] result = new long[array == null ? 0 : array.length()];
        for (int i = 0; i < result.length; i++)
            result[i] = array.optLong(i);
        return result;
    }
}
