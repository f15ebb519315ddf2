/*
 * Copies a content folder into the Robolectric application's files folder, makes every shadowed
 * audio file last one minute, then builds StopActivity from the system properties and prints its
 * title and the text of each visible TextView. The text views are visited depth-first in child
 * order. StopActivityTest also calls the static content method before each stop it opens, so both
 * classes share the same copying and media setup.
 */
package com.brisalio.acoustiguidemobile.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

/** Starts StopActivity as the host does: -Dcontent=DIR -Dstop=UID [-Dtour=UID]; prints what its screen shows */
@RunWith(RobolectricTestRunner.class)
public class StopActivityStart {

    /**
     * Walks the folder recursively, and each regular file keeps its path relative to dir, so
     * dir/media/a.mp3 lands at filesDir/media/a.mp3. A file that already exists there is
     * overwritten, while files already in filesDir that are not under dir stay.
     */
    static void content(String dir) throws Exception {
        Path content = Paths.get(dir);
        try (Stream<Path> files = Files.walk(content)) {
            // The cast to Iterable lets the for loop consume the stream, and the
            // try-with-resources closes the walk afterwards.
            for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                Path target = RuntimeEnvironment.getApplication().getFilesDir().toPath().resolve(content.relativize(file).toString());
                // Files.copy does not create missing parent folders, so they are made first.
                Files.createDirectories(target.getParent());
                Files.copy(file, target, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        // The host's media player: every audio file lasts a minute.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    @Test
    public void start() throws Exception {
        // The content is copied before the activity is built, so its files are in place when the
        // activity is created.
        content(System.getProperty("content"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StopActivity.class)
                .putExtra(StopActivity.EXTRA_STOPID, Long.parseLong(System.getProperty("stop")));
        // The tour is optional, and without -Dtour no EXTRA_TOURID is put; a non-numeric stop or
        // tour value makes Long.parseLong throw NumberFormatException.
        if (System.getProperty("tour") != null)
            intent.putExtra(StopActivity.EXTRA_TOURID, Long.parseLong(System.getProperty("tour")));
        StopActivity activity = Robolectric.buildActivity(StopActivity.class, intent).create().start().resume().get();
        System.out.println(activity.getTitle());
        // Printing starts at the content root, so only the activity's own views are printed and
        // the window decor is left out.
        print(activity.findViewById(android.R.id.content));
    }

    private static void print(View view) {
        // A view that is INVISIBLE or GONE is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView)
            System.out.println(((TextView) view).getText());
        // The instanceof check sits in the loop condition, so a view that is not a ViewGroup runs
        // zero iterations.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            print(((ViewGroup) view).getChildAt(i));
    }
}
