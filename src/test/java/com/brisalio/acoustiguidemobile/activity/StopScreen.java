package com.brisalio.acoustiguidemobile.activity;

import android.content.Context;
import android.content.Intent;

import com.brisalio.component.AudioController;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

/** The host's part: content in the app's files folder, settings, and StopActivity launched as Android does */
final class StopScreen {

    /** Copies the folder's files into the app's files folder; under Robolectric every audio file lasts a minute */
    static void content(String dir) throws Exception {
        Path content = Paths.get(dir);
        try (Stream<Path> files = Files.walk(content)) {
            for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                Path target = RuntimeEnvironment.getApplication().getFilesDir().toPath().resolve(content.relativize(file).toString());
                Files.createDirectories(target.getParent());
                Files.copy(file, target, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    /** Intent for the stop of the sample content, with no audio loaded */
    static Intent stop(long stopId) throws Exception {
        content("src/test/resources/content");
        AudioController.get().unload();
        return new Intent(RuntimeEnvironment.getApplication(), StopActivity.class).putExtra(StopActivity.EXTRA_STOPID, stopId);
    }

    /** Turns a setting on */
    static void setting(String key) {
        RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean(key, true).commit();
    }

    /** Launches StopActivity through create, start, resume and visible */
    static ActivityController<StopActivity> open(Intent intent) {
        return Robolectric.buildActivity(StopActivity.class, intent).setup();
    }
}
