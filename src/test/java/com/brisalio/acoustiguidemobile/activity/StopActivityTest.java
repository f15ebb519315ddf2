package com.brisalio.acoustiguidemobile.activity;

import static com.brisalio.acoustiguidemobile.activity.StopScreen.open;
import static com.brisalio.acoustiguidemobile.activity.StopScreen.stop;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brisalio.acoustiguidemobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StopActivityTest {

    private static String text(StopActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void opensStopWithTitleSectionsAndPlaceInTour() throws Exception {
        StopActivity activity = open(stop(11)).get();

        assertEquals("Entrance Hall", activity.getTitle().toString());
        assertEquals("Entrance Hall", text(activity, R.id.title));
        ViewGroup footer = activity.findViewById(R.id.footer);
        assertEquals(2, footer.getChildCount());
        assertEquals("Story", ((TextView) footer.getChildAt(0)).getText().toString());
        assertEquals("Works", ((TextView) footer.getChildAt(1)).getText().toString());
        assertEquals("The hall opened in 1850.", text(activity, R.id.text));
        assertEquals("2 / 3", text(activity, R.id.position));
        assertTrue(activity.findViewById(R.id.previous).isEnabled() && activity.findViewById(R.id.next).isEnabled());
        assertTrue(activity.getSharedPreferences("visits", Context.MODE_PRIVATE).getBoolean("11", false));
    }

    @Test
    public void navigatorHidesWhenTheTourDoesNotHoldTheStop() throws Exception {
        // Tour 2 is given and doesn't hold stop 11, though tour 1 does; no tour holds stop 14.
        assertEquals(View.GONE, open(stop(11).putExtra(StopActivity.EXTRA_TOURID, 2L)).get().findViewById(R.id.stop_navigator).getVisibility());
        assertEquals(View.GONE, open(stop(14)).get().findViewById(R.id.stop_navigator).getVisibility());
    }

    @Test
    public void stopWithoutDeviceLanguageOpensWithNoTitle() throws Exception {
        StopActivity activity = open(stop(12)).get();

        assertEquals("Audio Guide", activity.getTitle().toString());
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.footer)).getChildCount());
    }
}
