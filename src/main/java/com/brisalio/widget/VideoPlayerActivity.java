package com.brisalio.widget;

import android.app.Activity;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

/** This class plays the video of the intent's data and finishes when it completes */
public class VideoPlayerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView video = new VideoView(this);
        video.setMediaController(new MediaController(this));
        video.setOnCompletionListener(mp -> finish());
        video.setVideoURI(getIntent().getData());
        setContentView(video);
        video.start();
    }
}
