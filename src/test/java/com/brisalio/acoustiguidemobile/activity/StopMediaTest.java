package com.brisalio.acoustiguidemobile.activity;

import static com.brisalio.acoustiguidemobile.activity.StopScreen.open;
import static com.brisalio.acoustiguidemobile.activity.StopScreen.setting;
import static com.brisalio.acoustiguidemobile.activity.StopScreen.stop;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brisalio.acoustiguidemobile.R;
import com.brisalio.component.AudioController;
import com.brisalio.util.Platform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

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
}
