package com.brisalio.acoustiguidemobile.activity;

import static com.brisalio.acoustiguidemobile.activity.StopScreen.open;
import static com.brisalio.acoustiguidemobile.activity.StopScreen.setting;
import static com.brisalio.acoustiguidemobile.activity.StopScreen.stop;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.OrientationEventListener;
import android.view.ViewGroup;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class StopMediaTest {

    private final AudioController audio = AudioController.get();

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static List<String> log() {
        return ShadowLog.getLogsForTag("TristanLogger").stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void playButtonPlaysAndPausesWhilePlayerFollows() throws Exception {
        StopActivity activity = open(stop(11)).get();
        activity.findViewById(R.id.play).performClick();
        assertTrue(audio.isPlaying());
        assertEquals(100, audio.getLoadedAudioId());

        idle(5);
        SeekBar seekBar = activity.findViewById(R.id.player_seekbar);
        assertTrue(seekBar.getProgress() > 4000);
        assertEquals("0:04", ((TextView) activity.findViewById(R.id.player_time_elapsed)).getText().toString());
        assertEquals("0:55", ((TextView) activity.findViewById(R.id.player_time_remaining)).getText().toString());
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 30000, true);
        idle(0);
        assertEquals(30000, audio.getPosition());

        activity.findViewById(R.id.play).performClick();
        assertFalse(audio.isPlaying());
    }

    @Test
    public void autoplayPlaysOnceAndLogsOnlyWhenNothingElsePlays() throws Exception {
        setting("stop_audio_autoplay");
        ActivityController<StopActivity> controller = open(stop(11));
        assertTrue(audio.isPlaying());
        assertEquals(List.of("Audio played {autoplayed=true}"), log().stream().filter(m -> m.startsWith("Audio")).collect(Collectors.toList()));
        controller.pause().stop().restart();
        assertFalse(audio.isPlaying());

        ShadowLog.clear();
        Intent intent = stop(11);
        audio.load(102, Platform.getFile("media/garden.mp3").getPath());
        audio.play();
        open(intent);
        assertTrue(audio.isPlaying());
        assertEquals(100, audio.getLoadedAudioId());
        assertTrue(log().stream().noneMatch(m -> m.startsWith("Audio")));
    }

    @Test
    public void forceAutoPlayExtraPlaysWithTheSettingOff() throws Exception {
        open(stop(11));
        assertFalse(audio.isPlaying());
        open(stop(11).putExtra(StopActivity.FORCE_AUTOPLAY, true));
        assertTrue(audio.isPlaying());
    }

    @Test
    public void leavingPausesAudioUnlessItCameWithTheStopOrZoomOpens() throws Exception {
        ActivityController<StopActivity> controller = open(stop(11));
        controller.get().findViewById(R.id.play).performClick();
        controller.get().finish();
        controller.pause().stop();
        assertFalse(audio.isPlaying());
        assertEquals(0, audio.getLoadedAudioId());

        controller = open(stop(11).putExtra(StopActivity.EXTRA_PLAYING_AUDIO_ID, 100L));
        controller.get().findViewById(R.id.play).performClick();
        controller.get().finish();
        controller.pause().stop();
        assertTrue(audio.isPlaying());

        setting("continue_play_on_zoom");
        controller = open(stop(11));
        controller.get().findViewById(R.id.play).performClick();
        ((ViewGroup) controller.get().findViewById(R.id.images)).getChildAt(0).performClick();
        controller.pause().stop();
        assertTrue(audio.isPlaying());

        controller.restart().resume().pause().stop();
        assertFalse(audio.isPlaying());
        assertEquals(100, audio.getLoadedAudioId());
    }

    @Test
    public void stopViewedIsATimedEventFromStartToStop() throws Exception {
        ActivityController<StopActivity> controller = open(stop(11));
        idle(3);
        controller.pause().stop();
        assertEquals("Stop viewed {id=11, name=Entrance <b>Hall</b>, language=en}", log().get(0));
        assertTrue(log().get(1).matches("Stop viewed ended after 30\\d\\d ms"));
    }

    private static Intent started(StopActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void videoButtonPlaysTheLocalCopyElseTheStream() throws Exception {
        StopActivity activity = open(stop(10)).get();
        activity.findViewById(R.id.video).performClick();
        assertEquals("http://localhost:8080/media/film.mp4", started(activity).getDataString());

        File film = Platform.getFile("media/film.mp4");
        film.getParentFile().mkdirs();
        film.createNewFile();
        activity.findViewById(R.id.video).performClick();
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, started(activity)).setup().get();
        VideoView video = (VideoView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(Uri.fromFile(film).toString(), shadowOf(video).getVideoURIString());
    }

    @Test
    public void turnToLandscapeOpensTheVideoOncePerPortrait() throws Exception {
        assertNull(ReflectionHelpers.getField(open(stop(10)).get(), "orientationListener"));
        setting("stop_video_autoplay_on_landscape");
        StopActivity activity = open(stop(10)).get();
        OrientationEventListener listener = ReflectionHelpers.getField(activity, "orientationListener");
        listener.onOrientationChanged(0);
        listener.onOrientationChanged(90);
        assertEquals(VideoPlayerActivity.class.getName(), started(activity).getComponent().getClassName());
        listener.onOrientationChanged(90);
        assertNull(started(activity));
    }

    @Test
    public void syncRequestPlaysTheForegroundStopFromItsPosition() throws Exception {
        ActivityController<StopActivity> controller = open(stop(11));
        VideoSyncManager.get().requestSync(new VideoSyncRequest(10, 30000));
        assertFalse(audio.isPlaying());
        VideoSyncManager.get().requestSync(new VideoSyncRequest(11, 30000));
        idle(0);
        assertTrue(audio.isPlaying());
        assertEquals(30000, audio.getPosition());
        assertEquals("Synced with 'Entrance <b>Hall</b>'", ShadowToast.getTextOfLatestToast());

        audio.pause();
        controller.pause();
        VideoSyncManager.get().requestSync(new VideoSyncRequest(11, 0));
        assertFalse(audio.isPlaying());
    }

    @Test
    public void finishedAudioLoopsOnlyWithBothSyncSettings() throws Exception {
        setting("video_sync");
        open(stop(11)).get().findViewById(R.id.play).performClick();
        idle(61);
        assertFalse(audio.isPlaying());

        setting("video_sync_loop_audio_on_finish");
        open(stop(11)).get().findViewById(R.id.play).performClick();
        idle(61);
        assertTrue(audio.isPlaying());
    }
}
