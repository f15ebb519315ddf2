package com.brisalio.autour;

import android.net.Uri;

import com.brisalio.acoustiguidemobile.R;
import com.brisalio.autour.db.FileVersion;
import com.brisalio.util.Platform;

/** This class gives the addresses of files on the content server */
public final class Hosts {

    /** Address of the file's stream on the content server */
    public static Uri address_for_video_stream(FileVersion file) {
        return Uri.parse(Platform.getContext().getString(R.string.content_server) + file.get_path());
    }
}
