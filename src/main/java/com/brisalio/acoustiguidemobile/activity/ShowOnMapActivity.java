/*
 * Shows a stop's site map image full screen, titled with the stop's title in the device's
 * language. The stop uid comes from the "StopId" extra. The map is found by the name the stop
 * gives for it, and its image file is decoded from the app's files folder into a bare ImageView.
 */
package com.brisalio.acoustiguidemobile.activity;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.brisalio.acoustiguidemobile.data.AMConfig;
import com.brisalio.acoustiguidemobile.views.MapUtil;
import com.brisalio.autour.db.Datastore;
import com.brisalio.autour.db.SiteMap;
import com.brisalio.autour.db.Stop;
import com.brisalio.util.Platform;

/** This class shows a stop's title and its site map */
public class ShowOnMapActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Stop stop = Datastore.getStopById(getIntent().getLongExtra("StopId", 0));
        Stop.StopByLanguage localeStop = stop.byLanguage();
        if (localeStop != null)
            setTitle(AMConfig.htmlLight(localeStop.title));
        String mapName = MapUtil.mapNameFromStop(stop);
        // A stop with an empty map name gives a null name, so no lookup happens and the view is
        // shown without an image.
        SiteMap map = mapName == null ? null : Datastore.getVersionByName(mapName, SiteMap.class);
        ImageView view = new ImageView(this);
        if (map != null)
            view.setImageBitmap(BitmapFactory.decodeFile(Platform.getFile(Datastore.get_file(map.image).get_path()).getPath()));
        setContentView(view);
    }
}
