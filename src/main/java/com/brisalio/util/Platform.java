package com.brisalio.util;

import android.content.Context;

import java.io.File;

/** This class keeps the application context and resolves content files under the app's files folder */
public final class Platform {

    private static Context context;

    /** Keeps the application context of the given context */
    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /** Application context kept by init */
    public static Context getContext() {
        return context;
    }

    /** File at the given path under the app's files folder */
    public static File getFile(String path) {
        return new File(context.getFilesDir(), path);
    }
}
