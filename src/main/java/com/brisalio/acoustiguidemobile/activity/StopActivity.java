/*
 * Shows one tour stop: onCreate resolves the stop and its tour from intent extras and hands both
 * to the header, section, navigator and footer views, which render the content and drive playback.
 * The lifecycle methods add behaviour on top: onStart logs a timed view event and may start
 * playback once, onResume registers an orientation listener, a video-sync delegate and an audio
 * listener that onPause removes again, and onStop ends the timed event. Static helpers open the
 * zoom, video and map screens. The stop hooks tell the audio base class whether playback survives
 * leaving, using the launchedZoom and goingBack flags.
 */
package com.brisalio.acoustiguidemobile.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.Toast;

import androidx.core.view.ViewCompat;

import com.google.common.collect.ImmutableMap;
import com.brisalio.acoustiguidemobile.R;
import com.brisalio.acoustiguidemobile.controller.AGMLoaderMediatorDelegate;
import com.brisalio.acoustiguidemobile.controller.VideoSyncManager;
import com.brisalio.acoustiguidemobile.controller.VideoSyncRequest;
import com.brisalio.acoustiguidemobile.data.AMConfig;
import com.brisalio.acoustiguidemobile.data.Flurry;
import com.brisalio.acoustiguidemobile.data.TourData;
import com.brisalio.acoustiguidemobile.theme.ThemedImageView;
import com.brisalio.acoustiguidemobile.views.LinearTourStopNavigatorView;
import com.brisalio.acoustiguidemobile.views.MapUtil;
import com.brisalio.acoustiguidemobile.views.StopFooterView;
import com.brisalio.acoustiguidemobile.views.StopHeaderView;
import com.brisalio.acoustiguidemobile.views.StopSectionView;
import com.brisalio.autour.Hosts;
import com.brisalio.autour.db.Datastore;
import com.brisalio.autour.db.FileVersion;
import com.brisalio.autour.db.SiteMap;
import com.brisalio.autour.db.Stop;
import com.brisalio.autour.db.Tour;
import com.brisalio.component.AudioController;
import com.brisalio.util.Platform;
import com.brisalio.util.TristanLogger;
import com.brisalio.widget.VideoPlayerActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;

/** This class defines activity that will present stop's content to user */
public class StopActivity extends AudioActivityBase implements AGMLoaderMediatorDelegate, AudioController.AudioPlayerListener {

    /** Intent parameter with UID of the audio currently playing */
    public static final String EXTRA_PLAYING_AUDIO_ID = "PlayingAudioID";
    /** Intent parameter with stop UID to pass */
    public static final String EXTRA_STOPID = "StopId";
    /** Intent parameter with tour UID to pass */
    public static final String EXTRA_TOURID = "TourId";

    /** Intent parameter with boolean force autoplay */
    public static final String FORCE_AUTOPLAY = "ForceAutoPlay";

    /** Tour of the stop */
    private Tour tour;

    /** Stop that is loaded by current Activity (localized instance) */
    private Stop.StopByLanguage localeStop;

    /** Section View for current stop. */
    private StopSectionView sectionView;

    /** Stop id that should be loaded for this activity. */
    private long stopId;

    /**
     * Armed flag for landscape video autoplay: set when the device is seen in portrait or when
     * onStart finds a video stop, and cleared as soon as a landscape turn starts the video, so
     * each arming plays the video at most once.
     */
    private boolean videoReadPlay = false;

    /**
     * Guards onStart so autoplay runs only on the first start of this instance, not again after
     * returning from another screen.
     */
    private boolean isAutoStartedYet = false;

    /**
     * Read from the intent in onCreate; when true it starts playback in onStart even if the audio
     * autoplay setting is off.
     */
    private boolean forceVideoAutoPlay;

    /**
     * Request code for the camera result handled in onActivityResult.
     */
    public static final int REQUEST_IMAGE_CAPTURE = 100;
    private OrientationEventListener orientationListener;
    /**
     * Created once in onCreate, registered with the sync manager in onResume and cleared in
     * onPause, so sync requests reach this stop only while it is in the foreground.
     */
    private VideoSyncManager.VideoSyncDelegate videoSyncDelegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_stop);

        // A missing extra gives 0, which is passed straight to the datastore lookup.
        this.stopId = getIntent().getLongExtra(EXTRA_STOPID, 0L);
        final Stop stop = Datastore.getStopById(this.stopId);

        long tourId = getIntent().getLongExtra(EXTRA_TOURID, 0L);
        if(getIntent().hasExtra(FORCE_AUTOPLAY))
            forceVideoAutoPlay = getIntent().getBooleanExtra(FORCE_AUTOPLAY, false);
        // A tour id of 0 means the caller passed none, so the tour is derived from the stop
        // instead.
        if(tourId != 0) {
            //-- we have a tour for this stop
            tour = Datastore.getTour(tourId);
        } else {
            //-- we need to lookup a tour with a stop.
            tour = TourData.tourByStop(stop);
        }

        this.sectionView = findViewById(R.id.section_view);

        StopHeaderView headerView = findViewById(R.id.header);
        StopFooterView footerView = findViewById(R.id.footer);
        LinearTourStopNavigatorView navigatorView = findViewById(R.id.stop_navigator);

        // The localized stop can be null; the title, the sync toast and the analytics name all
        // check for that and fall back to no title or an empty string.
        this.localeStop = stop.byLanguage();

        if (this.localeStop != null)
            setTitle(AMConfig.htmlLight(this.localeStop.title));

        headerView.setTourAndStop(tour, stop);
        sectionView.setTourAndStop(tour, stop, getIntent().getLongExtra(EXTRA_PLAYING_AUDIO_ID, 0));
        navigatorView.setTourAndStop(tour,stop);
        footerView.setTourAndStop(tour, stop);
        // Footer section changes are forwarded to both the section view and the header, so the
        // footer must be set up before it starts emitting events.
        footerView.addSectionListener(sectionView);
        footerView.addSectionListener(headerView);
        TourData.setStopVisitState(stopId);

        ViewCompat.setImportantForAccessibility(findViewById(R.id.media_spinner), ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES);
        ViewCompat.setImportantForAccessibility(findViewById(R.id.player_time_elapsed), ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);
        ViewCompat.setImportantForAccessibility(findViewById(R.id.player_time_remaining), ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);
        ViewCompat.setImportantForAccessibility(findViewById(R.id.player_seekbar), ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);

        videoSyncDelegate = new VideoSyncManager.VideoSyncDelegate() {
            @Override
            public long stopUID() {
                return stopId;
            }

            @Override
            public void playVideoSync(VideoSyncRequest request) {
                sectionView.seekTo(request.getPlaybackMillis());
                sectionView.play(true);
                // Seeks before calling play so playback starts at the position carried by the sync
                // request rather than at the current position.
                Toast.makeText(StopActivity.this, "Synced with '" + (localeStop == null ? "" : localeStop.title) + "'", Toast.LENGTH_LONG).show();
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The image URI comes from one of three sources, tried in order: the URI in the result, an
        // inline bitmap stored through the MediaStore, or the newest image in the MediaStore
        // sorted by DATE_ADDED descending. If all three fail, sharePhoto receives null.
        if(requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK) {
            Uri imageUri = data.getData();
            if(imageUri == null) {
                if("inline-data".equals(data.getAction()) && data.getExtras().containsKey("data")) {
                    Bitmap imageBitmap = (Bitmap) data.getExtras().get("data");
                    imageUri = getImageUri(getContentResolver(), imageBitmap);
                } else if(MediaStore.ACTION_IMAGE_CAPTURE.equals(data.getAction())) {
                   String[] projection = { MediaStore.Images.ImageColumns._ID };
                   // Only the _ID column is queried; the first row of the descending sort is the
                   // most recently added image, and its id is appended to the content URI.
                   Cursor c = MediaStore.Images.Media.query(getContentResolver(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, MediaStore.Images.ImageColumns.DATE_ADDED + " DESC");
                    if (c != null){
                        if (c.moveToFirst()) {
                            imageUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, c.getString(0));
                        }
                        c.close();
                    }
                }
            }

            StopHeaderView headerView = findViewById(R.id.header);
            headerView.sharePhoto(imageUri);

        } else if(requestCode == 9){
            if(data == null) return;

            String localPath = data.getStringExtra("PhotoUri");
            if(!TextUtils.isEmpty(localPath)) {
                Uri imageUri = Uri.parse(localPath);
                StopHeaderView headerView = findViewById(R.id.header);
                headerView.sharePhoto(imageUri);
            }
        }
    }

    /**
     * Stores the bitmap in the MediaStore under the title "Title" and parses the returned content
     * path into a URI.
     */
    private Uri getImageUri(ContentResolver cr, Bitmap imageBitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(cr, imageBitmap, "Title", null);
        return Uri.parse(path);
    }

    @Override
    protected void onPause() {
        // Guarded by the same setting as onResume, which is where the listener is created.
        if(AMConfig.isStopVideoAutoPlayOnLandscapeEnabled())
            orientationListener.disable();

        VideoSyncManager.get().clearDelegate();
        AudioController.get().removeListener(this);
        super.onPause();
    }

    @Override
    protected void onResume() {

        if(AMConfig.isStopVideoAutoPlayOnLandscapeEnabled()) {
            // A new listener is built on each resume, so wasPortrait starts false again after
            // every pause.
            orientationListener = new OrientationEventListener(this) {

                boolean wasPortrait;

                @Override
                public void onOrientationChanged(int i) {
                    if(i == OrientationEventListener.ORIENTATION_UNKNOWN)
                        return;

                    // Readings from 316 to 360 or 0 to 44 degrees mark that the device has been
                    // upright. This band is wider than the portrait test below, so for example 40
                    // sets wasPortrait without arming videoReadPlay.
                    if((i > 315 && i <=360 ) || (i >= 0 &&  i < 45))
                        wasPortrait = true;

                    // Trace: a reading of 10 sets wasPortrait and videoReadPlay; a later reading
                    // of 90 falls in the landscape band, clears videoReadPlay and plays the video.
                    // Readings from 45 to 59 match neither band and change nothing.
                    if((i >= 60 && i < 120) || (i >= 240 && i < 300)) { // landscape orientation
                        if(videoReadPlay && wasPortrait) {
                            videoReadPlay = false;
                            StopSectionView sectionView = findViewById(R.id.section_view);
                            sectionView.playVideo();
                        }
                    } else if((i >= 330 || i < 30) || (i >= 150 && i< 210)) { // portrait orientation
                        videoReadPlay = true;
                    }
                }
            };

            orientationListener.enable();
        }

        VideoSyncManager.get().registerDelegate(videoSyncDelegate);
        AudioController.get().addListener(this);
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Logged as a timed event, which onStop closes with endTimedEvent, so each start and stop
        // pair measures one viewing.
        ImmutableMap<String, String> params = new ImmutableMap.Builder<String, String>()
                .put(Flurry.FLURRY_EVENT_STOP_VIEWED_PARAM_ID, String.valueOf(this.stopId))
                .put(Flurry.FLURRY_EVENT_STOP_VIEWED_PARAM_NAME, this.localeStop == null ? "" : this.localeStop.title)
                .put(Flurry.FLURRY_EVENT_STOP_VIEWED_PARAM_LANGUAGE, Datastore.get_language())
                .build();
        TristanLogger.logEvent(Flurry.FLURRY_EVENT_STOP_VIEWED, params, true);

        StopSectionView sectionView = findViewById(R.id.section_view);

        if((AMConfig.isStopAudioAutoPlayEnabled() || forceVideoAutoPlay) && !isAutoStartedYet) {
            // When other audio is already playing, the section view is told the audio was not
            // auto-played and play is called with false; otherwise play is called with true.
            if(AudioController.get().isPlaying()) {
                sectionView.setAudioAutoPlayed(false);
                sectionView.play(false);
                sectionView.setFlurryStarted(true);
            } else {
                sectionView.setAudioAutoPlayed(true);
                sectionView.play(true);
            }


            isAutoStartedYet = true;
        } else if(sectionView.isVideoStop()) {
            videoReadPlay = true;
        }
    }

    @Override
    protected void onStop() {
        TristanLogger.endTimedEvent(Flurry.FLURRY_EVENT_STOP_VIEWED);
        super.onStop();
    }

    /** View handler for back UI button */
    public void onBack(View sender) {
        // The back button's tag decides its action: "x" goes through the same header and footer
        // handling as the system back key, and any other tag closes the screen at once.
        ThemedImageView button = this.findViewById(R.id.header).findViewById(R.id.back);
        if("x".equals(button.getTag()))
            onBackPressed();
        else
            finish();
    }

    @Override
    public void onBackPressed() {
        // The header gets the first chance to consume back, then the footer; the activity finishes
        // only if neither handled it.
        boolean result = ((StopHeaderView) findViewById(R.id.header)).onBack();
        if(!result)
            result = ((StopFooterView) findViewById(R.id.footer)).onBack();

        if(!result)
            finish();
    }

    /**
     * Helper method that fires ZoomActivity.
     *
     * @param ctx          A context calling this method
     * @param currentStop  Stop to show
     * @param sectionIndex Index of section
     * @param imageIndex   Index of image to select
     */
    public static void startZooming(Context ctx, Stop currentStop, int sectionIndex, int imageIndex) {

        // The context must be a StopActivity; any other context fails this cast before the zoom
        // screen opens.
        StopActivity stopActivity = (StopActivity) ctx;
        if(!AMConfig.isContinuePlayOnZoomEnabled())
            AudioController.get().pause();

        // Set before starting ZoomActivity so shouldContinuePlayingOnStop keeps audio running
        // while the zoom screen covers this one; resetActivityTranistionFlags clears it.
        stopActivity.launchedZoom = true;
        Intent mediaIntent = new Intent(ctx, ZoomActivity.class);
        mediaIntent.putExtra("StopId", currentStop.uid);
        mediaIntent.putExtra("SectionIndex", sectionIndex);
        mediaIntent.putExtra("ImageIndex", imageIndex);
        ctx.startActivity(mediaIntent);
    }

    boolean launchedZoom = false;

    @Override
    protected boolean shouldUnloadAudioOnStop() {
        // Audio is unloaded on stop only when the user is leaving by going back, a flag kept by
        // the base class.
        return goingBack;
    }

    @Override
    protected boolean shouldContinuePlayingOnStop() {
        //-- Continue playing when going back while the loaded audio is the one that was playing, or when zoom was launched.
        long playingAudioId = getIntent().getLongExtra(EXTRA_PLAYING_AUDIO_ID, 0);
        StopSectionView sectionView = findViewById(R.id.section_view);

        // Example: going back with 42 in the intent extra and 42 as the section view's loaded
        // audio ID returns true. An extra of 0 means no audio was playing, so going back alone
        // returns false unless zoom was launched.
        return (goingBack && playingAudioId > 0 && playingAudioId == sectionView.getLoadedAudioID()) || launchedZoom;
    }



    @Override
    protected void resetActivityTranistionFlags() {
        launchedZoom = false;
        super.resetActivityTranistionFlags();
    }

    /**
     * Fires video player for stop's video (if any)
     *
     * @param ctx         A context calling this method
     * @param currentStop Stop to play video from
     */
    public static void startVideo(Context ctx, Stop.StopSectionByLanguage currentStop) {

        // Nothing is launched when the datastore has no file for the section's media.
        FileVersion file = Datastore.get_file(currentStop.media);
        if (file != null) {
            Uri videoUri = getVideoUri(file);
            Intent intent = new Intent(ctx, VideoPlayerActivity.class);
            intent.setData(videoUri);
            ctx.startActivity(intent);
        }
    }

    /**
     * Static helper that resolves video version to local path if exists or to remote address if not.
     *
     * @param file Video to resolve
     * @return Android Uri object pointing to video file
     */
    static public Uri getVideoUri(FileVersion file) {
        Uri result = null;
        if (file != null) {

            // A local copy is preferred when it exists on disk; otherwise the stream address from
            // Hosts is used. A null file returns null.
            File v = Platform.getFile(file.get_path());
            if (v != null && v.exists())
                result = Uri.fromFile(v);
            else {
                result = Hosts.address_for_video_stream(file);
            }
        }
        return result;
    }

    /**
     * Helper method that fires the map Activity for the given stop.
     *
     * @param ctx  A context calling this method
     * @param tour Tour to show
     * @param stop Stop to show
     */
    public static void showOnMap(Context ctx, Tour tour, Stop stop) {
        final SiteMap map;
        // A local site map is looked up only when online maps are disabled or the tour allows
        // offline maps, and only if the stop maps to a map name.
        if (!AMConfig.isOnlineMapEnabled()
                || TourData.isOfflineMapEnabled(tour)) {
            String mapName = MapUtil.mapNameFromStop(stop);
            if (mapName != null) {
                map = Datastore.getVersionByName(mapName, SiteMap.class);
            } else
                map = null;
        } else
            map = null;


        final Class<? extends Activity> activityClass;
        // The online map screen is used only for a GPS tour with online maps enabled and no local
        // map found; every other case opens the local map screen. A null tour is sent as tour id
        // 0.
        if (AMConfig.isOnlineMapEnabled() && TourData.isGPSTour(tour) && map == null)
            activityClass = ShowOnOnlineMapActivity.class;
        else
            activityClass = ShowOnMapActivity.class;

        Intent mapIntent = new Intent(ctx, activityClass);
        mapIntent.putExtra("StopId", stop.uid);
        mapIntent.putExtra("TourId", tour == null ? 0 : tour.uid);

        ctx.startActivity(mapIntent);
    }

    @Override
    public void applicationRecordWasUpdated() {
        StopHeaderView header = findViewById(R.id.header);
        // Refreshes the header buttons after the application record changes, since their state
        // depends on that record.
        header.updateButtons();
    }

    @Override
    public void onAudioEvent(AudioController.Event event) {
        switch (event) {
            case FINISHED:
                // Only FINISHED is handled, and only when video sync and looping on finish are
                // both enabled; the manager then tries to loop the stop through the registered
                // delegate.
                if(AMConfig.videoSyncEnabled() && AMConfig.videoSyncLoopAudioOnFinish()) {
                    VideoSyncManager.get().tryToLoopStopUsingDelegate();
                }

                break;
        }
    }
}
