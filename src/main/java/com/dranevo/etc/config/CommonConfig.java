package com.dranevo.etc.config;

import android.os.Environment;

public class CommonConfig {

    /**
     * Computed once when the class loads; the trailing slash lets the folder names below be
     * appended directly.
     */
    public static final String BASE_FOLDER = Environment.getExternalStorageDirectory().toString() + "/" + "etc" + "/";
    public static final String PHOTO_FOLDER = "photo/";
    public static final String CREAM_FOLDER = "cream/";
    public static final String VOICE_FOLDER = "voice/";

}
