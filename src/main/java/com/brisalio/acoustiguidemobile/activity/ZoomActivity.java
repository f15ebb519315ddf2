/*
 * Shows one image of a stop full screen. The "StopId", "SectionIndex" and "ImageIndex" extras
 * (each 0 when absent) pick the stop, a section of its device-language version, and an image uid
 * in that section, whose file is decoded into a bare ImageView.
 */
package com.brisalio.acoustiguidemobile.activity;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.brisalio.autour.db.Datastore;
import com.brisalio.autour.db.Stop;
import com.brisalio.util.Platform;

/** This class shows one image of a stop's section full screen */
public class ZoomActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Stop stop = Datastore.getStopById(getIntent().getLongExtra("StopId", 0));
        Stop.StopSectionByLanguage section = stop.byLanguage().sections.get(getIntent().getIntExtra("SectionIndex", 0));
        // ImageIndex indexes the section's array of image uids, and the file record is then looked
        // up by that uid.
        long image = section.images[getIntent().getIntExtra("ImageIndex", 0)];
        ImageView view = new ImageView(this);
        view.setImageBitmap(BitmapFactory.decodeFile(Platform.getFile(Datastore.get_file(image).get_path()).getPath()));
        setContentView(view);
    }
}
