package com.brisalio.acoustiguidemobile.activity;

import android.app.Activity;
import android.os.Bundle;

import com.brisalio.component.AudioController;
import com.brisalio.util.Platform;

/** Base of the activities that play audio: pauses or unloads it when the activity stops */
public abstract class AudioActivityBase extends Activity {

    /** Whether the activity is going back (finish was called) */
    protected boolean goingBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Platform.init(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        resetActivityTranistionFlags();
    }

    @Override
    protected void onStop() {
        if (!shouldContinuePlayingOnStop()) {
            AudioController.get().pause();
            if (shouldUnloadAudioOnStop())
                AudioController.get().unload();
        }
        super.onStop();
    }

    @Override
    public void finish() {
        goingBack = true;
        super.finish();
    }

    /** Clears the flags of the last transition */
    protected void resetActivityTranistionFlags() {
        goingBack = false;
    }

    /** Whether audio keeps playing when the activity stops */
    protected boolean shouldContinuePlayingOnStop() {
        return false;
    }

    /** Whether the audio is unloaded when the activity stops */
    protected boolean shouldUnloadAudioOnStop() {
        return false;
    }
}
