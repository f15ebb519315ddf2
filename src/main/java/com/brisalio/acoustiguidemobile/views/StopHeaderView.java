package com.brisalio.acoustiguidemobile.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brisalio.acoustiguidemobile.R;
import com.brisalio.acoustiguidemobile.activity.StopActivity;
import com.brisalio.acoustiguidemobile.data.AMConfig;
import com.brisalio.acoustiguidemobile.data.TourData;
import com.brisalio.autour.db.Stop;
import com.brisalio.autour.db.Tour;

/** This view shows the stop's title with the back, map and photo buttons */
public class StopHeaderView extends LinearLayout implements StopFooterView.SectionListener {

    private Tour tour;
    private Stop stop;
    private String title = "";

    /** Inflates the view */
    public StopHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the stop's localized title and the buttons that apply */
    public void setTourAndStop(Tour tour, Stop stop) {
        this.tour = tour;
        this.stop = stop;
        Stop.StopByLanguage localeStop = stop.byLanguage();
        if (localeStop != null) {
            title = AMConfig.htmlLight(localeStop.title).toString();
            ((TextView) findViewById(R.id.title)).setText(title);
        }
        findViewById(R.id.map).setOnClickListener(v -> StopActivity.showOnMap(getContext(), this.tour, this.stop));
        findViewById(R.id.photo).setOnClickListener(v -> ((Activity) getContext())
                .startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), StopActivity.REQUEST_IMAGE_CAPTURE));
        updateButtons();
    }

    /** Shows the map button when the stop has a site map or the tour an online map */
    public void updateButtons() {
        boolean map = MapUtil.mapNameFromStop(stop) != null || (AMConfig.isOnlineMapEnabled() && TourData.isGPSTour(tour));
        findViewById(R.id.map).setVisibility(map ? VISIBLE : GONE);
    }

    /** Offers to share the photo with the stop's title */
    public void sharePhoto(Uri uri) {
        if (uri == null)
            return;
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/jpeg")
                .putExtra(Intent.EXTRA_STREAM, uri).putExtra(Intent.EXTRA_TEXT, title);
        getContext().startActivity(Intent.createChooser(send, getContext().getString(R.string.share_photo)));
    }

    @Override
    public void onSectionSelected(int index) {
        ImageView back = findViewById(R.id.back);
        back.setImageResource(index == 0 ? R.drawable.back : R.drawable.close);
        back.setTag(index == 0 ? "back" : "x");
    }

    /** The header opens nothing that back closes: false */
    public boolean onBack() {
        return false;
    }
}
