package com.brisalio.acoustiguidemobile.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.brisalio.acoustiguidemobile.data.AMConfig;
import com.brisalio.autour.db.Datastore;
import com.brisalio.autour.db.Stop;

/** This class hands a stop's place to the device's map app (the online map service is not part of this app) */
public class ShowOnOnlineMapActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Stop stop = Datastore.getStopById(getIntent().getLongExtra("StopId", 0));
        Stop.StopByLanguage localeStop = stop.byLanguage();
        String place = stop.latitude + "," + stop.longitude;
        String title = localeStop == null ? "" : AMConfig.htmlLight(localeStop.title).toString();
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + place + "?q=" + place + "(" + Uri.encode(title) + ")")));
        finish();
    }
}
