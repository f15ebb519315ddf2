package com.brisalio.acoustiguidemobile.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

import com.brisalio.autour.db.Stop;
import com.brisalio.autour.db.Tour;

import java.util.ArrayList;
import java.util.List;

/** This view shows a button per section of the stop and tells listeners which one is selected */
public class StopFooterView extends LinearLayout {

    private final List<SectionListener> listeners = new ArrayList<>();
    private int selected;

    /** Listener of section selection */
    public interface SectionListener {
        /** Called when the section with the given index is selected */
        void onSectionSelected(int index);
    }

    /** Inflates the view */
    public StopFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adds a listener of section selection */
    public void addSectionListener(SectionListener listener) {
        listeners.add(listener);
    }

    /** Adds a button per section of the localized stop */
    public void setTourAndStop(Tour tour, Stop stop) {
        Stop.StopByLanguage localeStop = stop.byLanguage();
        for (int i = 0; localeStop != null && i < localeStop.sections.size(); i++) {
            final int index = i;
            Button button = new Button(getContext());
            button.setText(localeStop.sections.get(i).title);
            button.setOnClickListener(v -> select(index));
            addView(button);
        }
    }

    /** Opens the first section when another is open; false when there is nothing to go back to */
    public boolean onBack() {
        if (selected == 0)
            return false;
        select(0);
        return true;
    }

    private void select(int index) {
        selected = index;
        for (SectionListener listener : listeners)
            listener.onSectionSelected(index);
    }
}
