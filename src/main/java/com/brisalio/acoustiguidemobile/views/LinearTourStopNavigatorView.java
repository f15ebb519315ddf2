/*
 * Shows where a stop sits in its tour as "n / total" and wires the previous and next buttons to
 * open the neighbouring stop in StopActivity. setTourAndStop finds the stop's index in the tour's
 * uid array and hides the whole view when the stop is not found. It then binds each button to the
 * index one below or above, and disables a button whose index falls outside the tour. If audio is
 * playing at click time, its id goes with the intent.
 */
package com.brisalio.acoustiguidemobile.views;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brisalio.acoustiguidemobile.R;
import com.brisalio.acoustiguidemobile.activity.StopActivity;
import com.brisalio.autour.db.Stop;
import com.brisalio.autour.db.Tour;
import com.brisalio.component.AudioController;

/** This view shows the stop's place in its tour and opens the previous and next stops */
public class LinearTourStopNavigatorView extends LinearLayout {

    /** Inflates the view */
    public LinearTourStopNavigatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows "n / total" for the stop in the tour; hidden when the tour does not hold it */
    public void setTourAndStop(Tour tour, Stop stop) {
        // The scan keeps the last match, and -1 stays when the tour is null or lacks the stop. For
        // example, stops {7, 9, 12} with stop 9 give index 1, shown as "2 / 3".
        int index = -1;
        for (int i = 0; tour != null && i < tour.stops.length; i++)
            if (tour.stops[i] == stop.uid)
                index = i;
        setVisibility(index < 0 ? GONE : VISIBLE);
        if (index < 0)
            return;
        ((TextView) findViewById(R.id.position)).setText(getContext().getString(R.string.position, index + 1, tour.stops.length));
        bind(findViewById(R.id.previous), tour, index - 1);
        bind(findViewById(R.id.next), tour, index + 1);
    }

    private void bind(View button, Tour tour, int index) {
        button.setEnabled(index >= 0 && index < tour.stops.length);
        button.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), StopActivity.class)
                    .putExtra(StopActivity.EXTRA_STOPID, tour.stops[index])
                    .putExtra(StopActivity.EXTRA_TOURID, tour.uid);
            if (AudioController.get().isPlaying())
                intent.putExtra(StopActivity.EXTRA_PLAYING_AUDIO_ID, AudioController.get().getLoadedAudioId());
            getContext().startActivity(intent);
        });
    }
}
