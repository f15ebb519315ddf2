/*
 * Robolectric tests that drive StopActivity through its lifecycle against fixture content under
 * src/test/resources/content, checking views, audio, logging, navigation and the activities it
 * starts. Each test builds its intent with stop(), which also unloads the audio singleton, and
 * then reads state back through the shared AudioController, shared preferences, ShadowLog and the
 * started-activity queue. Settings written with setting() stay in force for the rest of a test, so
 * later steps in one test run with every setting set before them.
 */
package com.brisalio.acoustiguidemobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.brisalio.acoustiguidemobile.R;
import com.brisalio.acoustiguidemobile.controller.VideoSyncManager;
import com.brisalio.acoustiguidemobile.controller.VideoSyncRequest;
import com.brisalio.component.AudioController;
import com.brisalio.util.Platform;
import com.brisalio.widget.VideoPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class StopActivityTest {

    private final AudioController audio = AudioController.get();

    /**
     * Points content at the fixtures and unloads audio before building the intent, so audio loaded
     * before this call is discarded; tests that need audio already playing must load it after
     * calling stop().
     */
    private static Intent stop(long stopId) throws Exception {
        StopActivityStart.content("src/test/resources/content");
        AudioController.get().unload();
        return new Intent(RuntimeEnvironment.getApplication(), StopActivity.class).putExtra(StopActivity.EXTRA_STOPID, stopId);
    }

    private static ActivityController<StopActivity> open(Intent intent) {
        // setup() moves the activity through create, start and resume, so the assertions see a
        // fully shown screen.
        return Robolectric.buildActivity(StopActivity.class, intent).setup();
    }

    private static StopActivity show(long stopId) throws Exception {
        return open(stop(stopId)).get();
    }

    private static void setting(String key) {
        // commit() writes synchronously, so an activity opened right after this call already sees
        // the flag.
        RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean(key, true).commit();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static View child(Activity activity, int id, int index) {
        return ((ViewGroup) activity.findViewById(id)).getChildAt(index);
    }

    private static Intent started(Activity activity) {
        // Consumes the next queued start request, returning null when none is queued; tests use
        // null to prove that nothing was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Builds and shows the activity that the given activity asked to start, consuming that
        // request.
        return Robolectric.buildActivity(type, started(from)).setup().get();
    }

    private static int imageWidth(Activity activity) {
        // Expects the first child of the content view to be an ImageView holding a BitmapDrawable;
        // any other view fails with a ClassCastException.
        return ((BitmapDrawable) ((ImageView) child(activity, android.R.id.content, 0)).getDrawable()).getBitmap().getWidth();
    }

    private static void idle(int seconds) {
        // Advances the main looper clock and runs the tasks that fall due; idle(0) runs only work
        // that is already posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static List<String> log(String event) {
        // Returns, in logged order, the messages under the logger's tag that begin with the given
        // event prefix.
        return ShadowLog.getLogsForTag("TristanLogger").stream().map(item -> item.msg).filter(m -> m.startsWith(event)).collect(Collectors.toList());
    }

    @Test
    public void opensStopWithTitleSectionsAndPlaceInTour() throws Exception {
        // Stop 11 is the second of three tour stops, so the position reads "2 / 3" and both
        // navigation buttons are enabled; opening it also records a visit under key "11".
        StopActivity activity = show(11);
        assertEquals("Entrance Hall", activity.getTitle().toString());
        assertEquals("Entrance Hall", text(activity, R.id.title));
        assertEquals("Works", ((TextView) child(activity, R.id.footer, 1)).getText().toString());
        assertEquals("The hall opened in 1850.", text(activity, R.id.text));
        assertEquals("2 / 3", text(activity, R.id.position));
        assertTrue(activity.findViewById(R.id.previous).isEnabled() && activity.findViewById(R.id.next).isEnabled());
        assertTrue(activity.getSharedPreferences("visits", Context.MODE_PRIVATE).getBoolean("11", false));
    }

    @Test
    public void navigatorHidesWhenTheTourDoesNotHoldTheStop() throws Exception {
        // Tour 2 does not contain stop 11, and stop 14 opened without a tour also hides the
        // navigator.
        assertEquals(View.GONE, open(stop(11).putExtra(StopActivity.EXTRA_TOURID, 2L)).get().findViewById(R.id.stop_navigator).getVisibility());
        assertEquals(View.GONE, show(14).findViewById(R.id.stop_navigator).getVisibility());
    }

    @Test
    public void stopWithoutDeviceLanguageOpensWithNoTitle() throws Exception {
        assertEquals("Audio Guide", show(12).getTitle().toString());
    }

    @Test
    public void playButtonPlaysAndPausesWhilePlayerFollows() throws Exception {
        StopActivity activity = show(11);
        click(activity, R.id.play);
        assertTrue(audio.isPlaying());
        assertEquals(100, audio.getLoadedAudioId());
        // Five seconds in, the labels read 0:04 elapsed and 0:55 remaining, which fits a clip
        // about a minute long; the seek bar works in milliseconds, so 4000 is four seconds.
        idle(5);
        assertEquals("0:04", text(activity, R.id.player_time_elapsed));
        assertEquals("0:55", text(activity, R.id.player_time_remaining));
        SeekBar seekBar = activity.findViewById(R.id.player_seekbar);
        assertTrue(seekBar.getProgress() > 4000);
        // Passing fromUser=true makes the change count as a user seek; idle(0) then lets any
        // posted work finish before the position is read.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 30000, true);
        idle(0);
        assertEquals(30000, audio.getPosition());
        click(activity, R.id.play);
        assertFalse(audio.isPlaying());
    }

    @Test
    public void autoplayPlaysOnceAndLogsOnlyWhenNothingElsePlays() throws Exception {
        // Without the autoplay setting nothing plays; FORCE_AUTOPLAY starts playback regardless.
        show(11);
        assertFalse(audio.isPlaying());
        open(stop(11).putExtra(StopActivity.FORCE_AUTOPLAY, true));
        assertTrue(audio.isPlaying());

        setting("stop_audio_autoplay");
        ShadowLog.clear();
        // Logs were cleared just before, so exactly one autoplay entry shows that the open played
        // once; after pause, stop and restart, playback does not resume.
        ActivityController<StopActivity> controller = open(stop(11));
        assertEquals(List.of("Audio played {autoplayed=true}"), log("Audio"));
        controller.pause().stop().restart();
        assertFalse(audio.isPlaying());

        // The intent is built first because stop() would unload the garden audio; opening stop 11
        // then replaces audio 102 with 100, but the log count stays at one.
        Intent intent = stop(11);
        audio.load(102, Platform.getFile("media/garden.mp3").getPath());
        audio.play();
        open(intent);
        assertEquals(100, audio.getLoadedAudioId());
        assertTrue(audio.isPlaying());
        assertEquals(1, log("Audio").size());
    }

    @Test
    public void leavingPausesAudioUnlessItCameWithTheStopOrZoomOpens() throws Exception {
        // Finishing while playing unloads the audio, leaving loaded id 0.
        ActivityController<StopActivity> controller = open(stop(11));
        click(controller.get(), R.id.play);
        controller.get().finish();
        controller.pause().stop();
        assertEquals(0, audio.getLoadedAudioId());

        // When the intent carries the id of the audio already playing, leaving the stop keeps it
        // playing.
        controller = open(stop(11).putExtra(StopActivity.EXTRA_PLAYING_AUDIO_ID, 100L));
        click(controller.get(), R.id.play);
        controller.get().finish();
        controller.pause().stop();
        assertTrue(audio.isPlaying());

        // With continue_play_on_zoom, opening an image keeps audio playing through the stop;
        // leaving again after returning pauses it but keeps audio 100 loaded.
        setting("continue_play_on_zoom");
        controller = open(stop(11));
        click(controller.get(), R.id.play);
        child(controller.get(), R.id.images, 0).performClick();
        controller.pause().stop();
        assertTrue(audio.isPlaying());
        controller.restart().resume().pause().stop();
        assertFalse(audio.isPlaying());
        assertEquals(100, audio.getLoadedAudioId());
    }

    @Test
    public void stopViewedIsATimedEventFromStartToStop() throws Exception {
        ActivityController<StopActivity> controller = open(stop(11));
        // Three idle seconds between start and stop give an end entry of 3000 to 3099 ms, which
        // the regex accepts; the start entry carries the stop name with its markup unchanged.
        idle(3);
        controller.pause().stop();
        assertEquals("Stop viewed {id=11, name=Entrance <b>Hall</b>, language=en}", log("Stop").get(0));
        assertTrue(log("Stop").get(1).matches("Stop viewed ended after 30\\d\\d ms"));
    }

    @Test
    public void videoButtonPlaysTheLocalCopyElseTheStream() throws Exception {
        // With no local copy, stop 10 starts the stream URL; once an empty file exists at
        // media/film.mp4, the same button opens VideoPlayerActivity on that file's URI.
        StopActivity activity = show(10);
        click(activity, R.id.video);
        assertEquals("http://localhost:8080/media/film.mp4", started(activity).getDataString());
        File film = Platform.getFile("media/film.mp4");
        film.getParentFile().mkdirs();
        film.createNewFile();
        click(activity, R.id.video);
        VideoView video = (VideoView) child(next(activity, VideoPlayerActivity.class), android.R.id.content, 0);
        assertEquals(Uri.fromFile(film).toString(), shadowOf(video).getVideoURIString());
    }

    @Test
    public void turnToLandscapeOpensTheVideoOncePerPortrait() throws Exception {
        // Without the setting no orientation listener is created.
        assertNull(ReflectionHelpers.getField(show(10), "orientationListener"));
        setting("stop_video_autoplay_on_landscape");
        StopActivity activity = show(10);
        OrientationEventListener listener = ReflectionHelpers.getField(activity, "orientationListener");
        // Portrait (0) then landscape (90) starts the video once; a second 90 with no portrait in
        // between starts nothing.
        listener.onOrientationChanged(0);
        listener.onOrientationChanged(90);
        assertEquals(VideoPlayerActivity.class.getName(), started(activity).getComponent().getClassName());
        listener.onOrientationChanged(90);
        assertNull(started(activity));
    }

    @Test
    public void syncRequestPlaysTheForegroundStopFromItsPosition() throws Exception {
        ActivityController<StopActivity> controller = open(stop(11));
        // A request for stop 10 is ignored while stop 11 is in front; the request for 11 plays
        // from 30000 ms and shows a toast.
        VideoSyncManager.get().requestSync(new VideoSyncRequest(10, 30000));
        assertFalse(audio.isPlaying());
        VideoSyncManager.get().requestSync(new VideoSyncRequest(11, 30000));
        idle(0);
        assertTrue(audio.isPlaying());
        assertEquals(30000, audio.getPosition());
        assertEquals("Synced with 'Entrance <b>Hall</b>'", ShadowToast.getTextOfLatestToast());
        audio.pause();
        // Once the activity is paused, a request for its own stop no longer starts playback.
        controller.pause();
        VideoSyncManager.get().requestSync(new VideoSyncRequest(11, 0));
        assertFalse(audio.isPlaying());
        open(stop(12));
        // Stop 12 has an empty name, so the toast shows empty quotes.
        VideoSyncManager.get().requestSync(new VideoSyncRequest(12, 0));
        assertEquals("Synced with ''", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void finishedAudioLoopsOnlyWithBothSyncSettings() throws Exception {
        setting("video_sync");
        click(show(11), R.id.play);
        // Sixty-one seconds runs past the end of the roughly one-minute clip; with video_sync
        // alone playback ends, and adding the loop setting restarts it.
        idle(61);
        assertFalse(audio.isPlaying());
        setting("video_sync_loop_audio_on_finish");
        click(show(11), R.id.play);
        idle(61);
        assertTrue(audio.isPlaying());
    }

    @Test
    public void footerOpensSectionsAndBackReturnsToTheFirst() throws Exception {
        StopActivity activity = show(11);
        // Footer child 1 is the "Works" section; its back button carries tag "x", and back first
        // returns to the first section and only then finishes the activity.
        child(activity, R.id.footer, 1).performClick();
        assertEquals("Two statues stand here.", text(activity, R.id.text));
        assertEquals("x", activity.findViewById(R.id.back).getTag());
        click(activity, R.id.back);
        assertEquals("The hall opened in 1850.", text(activity, R.id.text));
        assertFalse(activity.isFinishing());
        click(activity, R.id.back);
        assertTrue(activity.isFinishing());
        activity = show(11);
        // On the first section, the system back also finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void imageClickZoomsIntoItAndPausesTheAudio() throws Exception {
        StopActivity activity = show(11);
        // Without continue_play_on_zoom, opening an image pauses playback.
        click(activity, R.id.play);
        child(activity, R.id.footer, 1).performClick();
        child(activity, R.id.images, 1).performClick();
        assertFalse(audio.isPlaying());
        // statue2.png, the second image of the second section, is 7 pixels wide.
        assertEquals(7, imageWidth(next(activity, ZoomActivity.class)));
    }

    @Test
    public void mapOpensTheSiteMapOrTheOnlineMap() throws Exception {
        StopActivity activity = show(11);
        // Stop 11 opens the site map titled with the stop name, whose image is 8 pixels wide; stop
        // 14 instead passes TourId 0.
        click(activity, R.id.map);
        ShowOnMapActivity map = next(activity, ShowOnMapActivity.class);
        assertEquals("Entrance Hall", map.getTitle().toString());
        assertEquals(8, imageWidth(map));
        activity = show(14);
        click(activity, R.id.map);
        assertEquals(0, started(activity).getLongExtra("TourId", -1));
        // With online_map, stop 13 opens ShowOnOnlineMapActivity, which starts a geo URI built
        // from the stop's coordinates and name.
        setting("online_map");
        activity = show(13);
        click(activity, R.id.map);
        assertEquals("geo:48.85,2.35?q=48.85,2.35(Garden)", started(next(activity, ShowOnOnlineMapActivity.class)).getDataString());
    }

    @Test
    public void settingsUpdateShowsOrHidesTheMap() throws Exception {
        // Stop 13's map button stays hidden until online_map is set and
        // applicationRecordWasUpdated refreshes the screen.
        StopActivity activity = show(13);
        assertEquals(View.GONE, activity.findViewById(R.id.map).getVisibility());
        setting("online_map");
        activity.applicationRecordWasUpdated();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.map).getVisibility());
    }

    @Test
    public void photoResultIsSharedWithTheStopTitle() throws Exception {
        StopActivity activity = show(11);
        // The photo button starts the camera; an OK result with a data URI starts an intent whose
        // wrapped send intent holds the stream and the stop title.
        click(activity, R.id.photo);
        Intent camera = started(activity);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://p/1")));
        Intent send = started(activity).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.parse("content://p/1"), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("Entrance Hall", send.getStringExtra(Intent.EXTRA_TEXT));
        // With request code 9, null data or an empty PhotoUri starts nothing, while a non-empty
        // PhotoUri starts one.
        activity.onActivityResult(9, Activity.RESULT_OK, null);
        activity.onActivityResult(9, Activity.RESULT_OK, new Intent().putExtra("PhotoUri", ""));
        assertNull(started(activity));
        activity.onActivityResult(9, Activity.RESULT_OK, new Intent().putExtra("PhotoUri", "content://p/2"));
        assertNotNull(started(activity));
    }

    @Test
    public void nextAndPreviousOpenNeighbouringStopsOfTheTour() throws Exception {
        StopActivity activity = show(11);
        // The next intent carries stop 12 and tour 1, and no audio id while nothing plays; after
        // play, previous passes 100 so the neighbouring stop can keep it going.
        click(activity, R.id.next);
        Intent next = started(activity);
        assertEquals(12, next.getLongExtra(StopActivity.EXTRA_STOPID, 0));
        assertEquals(1, next.getLongExtra(StopActivity.EXTRA_TOURID, 0));
        assertFalse(next.hasExtra(StopActivity.EXTRA_PLAYING_AUDIO_ID));
        click(activity, R.id.play);
        click(activity, R.id.previous);
        assertEquals(100, started(activity).getLongExtra(StopActivity.EXTRA_PLAYING_AUDIO_ID, 0));
        // Stop 10 is the first tour stop and 12 the last, so their previous and next buttons are
        // disabled.
        assertFalse(show(10).findViewById(R.id.previous).isEnabled());
        assertFalse(show(12).findViewById(R.id.next).isEnabled());
    }
}
