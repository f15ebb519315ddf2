/*
 * Shows the open section of a stop in the device language, with its HTML text and tappable images,
 * next to a play button, seek bar and times for the audio in the shared AudioController.
 * setTourAndStop wires the controls and opens section 0, and the footer then calls
 * onSectionSelected. play and seekTo load the stop's audio before acting. showProgress repaints
 * the player and posts itself again each second while this stop's audio plays. A stop with no
 * audio plays its first section's video instead, if it has one.
 */
package com.brisalio.acoustiguidemobile.views;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brisalio.acoustiguidemobile.R;
import com.brisalio.acoustiguidemobile.activity.StopActivity;
import com.brisalio.acoustiguidemobile.data.AMConfig;
import com.brisalio.acoustiguidemobile.data.Flurry;
import com.brisalio.autour.db.Datastore;
import com.brisalio.autour.db.Stop;
import com.brisalio.autour.db.Tour;
import com.brisalio.component.AudioController;
import com.brisalio.util.Platform;
import com.brisalio.util.TristanLogger;
import com.google.common.collect.ImmutableMap;

/** This view shows the open section of the stop and the player of its audio */
public class StopSectionView extends LinearLayout implements StopFooterView.SectionListener {

    private Stop stop;
    private Stop.StopByLanguage localeStop;
    /**
     * Uid of the audio this view last loaded; it starts as the audio playing when the stop opened
     * and is what getLoadedAudioID returns.
     */
    private long loadedAudioId;
    private boolean audioAutoPlayed;
    /**
     * Set once the audio-played event is logged, so later plays from this view log nothing more.
     */
    private boolean flurryStarted;
    /**
     * Kept as one Runnable instance so removeCallbacks in showProgress can cancel the pending
     * repaint before a new one is posted.
     */
    private final Runnable progress = this::showProgress;

    /** Inflates the view */
    public StopSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the stop's first section; playingAudioId is the audio loaded when the stop opens */
    public void setTourAndStop(Tour tour, Stop stop, long playingAudioId) {
        this.stop = stop;
        this.localeStop = stop.byLanguage();
        this.loadedAudioId = playingAudioId;
        findViewById(R.id.video).setVisibility(isVideoStop() ? VISIBLE : GONE);
        findViewById(R.id.video).setOnClickListener(v -> playVideo());
        findViewById(R.id.play).setOnClickListener(v -> {
            if (AudioController.get().isPlaying())
                AudioController.get().pause();
            else
                play(true);
            // Repaints after a pause too, so the label goes back to play and the one-second loop
            // stops.
            showProgress();
        });
        ((SeekBar) findViewById(R.id.player_seekbar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int ms, boolean fromUser) {
                // Only user drags seek; setProgress in showProgress also fires this listener with
                // fromUser false, and that must not reload or move the audio.
                if (fromUser)
                    seekTo(ms);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Skipped when there is no version in the device language or it has no sections, leaving
        // the text and images empty.
        if (localeStop != null && !localeStop.sections.isEmpty())
            onSectionSelected(0);
        showProgress();
    }

    @Override
    public void onSectionSelected(int index) {
        Stop.StopSectionByLanguage section = localeStop.sections.get(index);
        ((TextView) findViewById(R.id.text)).setText(AMConfig.htmlLight(section.text));
        LinearLayout images = findViewById(R.id.images);
        images.removeAllViews();
        for (int i = 0; i < section.images.length; i++) {
            final int image = i;
            ImageView view = new ImageView(getContext());
            view.setImageBitmap(BitmapFactory.decodeFile(Platform.getFile(Datastore.get_file(section.images[i]).get_path()).getPath()));
            // index and image are captured for each view, so each tap zooms that section's own
            // image, for example section 2, image 0.
            view.setOnClickListener(v -> StopActivity.startZooming(getContext(), stop, index, image));
            images.addView(view);
        }
    }

    /** Whether the stop's first section has a video */
    public boolean isVideoStop() {
        return localeStop != null && !localeStop.sections.isEmpty() && localeStop.sections.get(0).media != 0;
    }

    /** Opens the video of the stop's first section */
    public void playVideo() {
        StopActivity.startVideo(getContext(), localeStop.sections.get(0));
    }

    /** Plays the stop's audio (its video when it has no audio); logEvent logs the audio event once */
    public void play(boolean logEvent) {
        if (localeStop == null)
            return;
        // An audio uid of 0 means there is no audio file, so such a stop falls back to its first
        // section's video.
        if (localeStop.audio == 0) {
            if (isVideoStop())
                playVideo();
            return;
        }
        load();
        AudioController.get().play();
        // The event records whether this play came from autoplay, as set through
        // setAudioAutoPlayed.
        if (logEvent && !flurryStarted) {
            flurryStarted = true;
            TristanLogger.logEvent(Flurry.FLURRY_EVENT_AUDIO_PLAYED,
                    ImmutableMap.of(Flurry.FLURRY_EVENT_AUDIO_PLAYED_PARAM_AUTOPLAYED, String.valueOf(audioAutoPlayed)), false);
        }
        showProgress();
    }

    /** Loads the stop's audio and moves it to the given millisecond */
    public void seekTo(long ms) {
        // There is nothing to seek without audio; otherwise the audio is loaded first, so seeking
        // works even when another stop's audio was loaded.
        if (localeStop == null || localeStop.audio == 0)
            return;
        load();
        AudioController.get().seekTo((int) ms);
        showProgress();
    }

    /** Sets whether the audio was started by autoplay */
    public void setAudioAutoPlayed(boolean audioAutoPlayed) {
        this.audioAutoPlayed = audioAutoPlayed;
    }

    /** Sets whether the audio event is logged already */
    public void setFlurryStarted(boolean flurryStarted) {
        this.flurryStarted = flurryStarted;
    }

    /** Uid of the audio loaded by this stop */
    public long getLoadedAudioID() {
        return loadedAudioId;
    }

    private void load() {
        findViewById(R.id.media_spinner).setVisibility(VISIBLE);
        AudioController.get().load(localeStop.audio, Platform.getFile(Datastore.get_file(localeStop.audio).get_path()).getPath());
        loadedAudioId = localeStop.audio;
        findViewById(R.id.media_spinner).setVisibility(GONE);
    }

    private void showProgress() {
        AudioController audio = AudioController.get();
        // The player shows this stop's numbers only when the controller holds this stop's audio;
        // otherwise everything reads 0 and the button gets the play string.
        boolean mine = localeStop != null && localeStop.audio != 0 && audio.getLoadedAudioId() == localeStop.audio;
        int position = mine ? audio.getPosition() : 0;
        int duration = mine ? audio.getDuration() : 0;
        SeekBar seekBar = findViewById(R.id.player_seekbar);
        seekBar.setMax(duration);
        seekBar.setProgress(position);
        ((TextView) findViewById(R.id.player_time_elapsed)).setText(time(position));
        ((TextView) findViewById(R.id.player_time_remaining)).setText(time(duration - position));
        ((TextView) findViewById(R.id.play)).setText(mine && audio.isPlaying() ? R.string.pause : R.string.play);
        removeCallbacks(progress);
        if (mine && audio.isPlaying())
            postDelayed(progress, 1000);
    }

    private static String time(int ms) {
        // Whole seconds are shown as m:ss; for example, 125400 ms gives 125 s, shown as 2:05.
        int seconds = ms / 1000;
        return seconds / 60 + ":" + String.format("%02d", seconds % 60);
    }
}
