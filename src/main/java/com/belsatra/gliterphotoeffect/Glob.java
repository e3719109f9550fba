package com.belsatra.gliterphotoeffect;

import android.graphics.Bitmap;
import android.graphics.Typeface;

/**
 * Values the screens share.
 */
public class Glob {

    /**
     * Asset path of the headers' font.
     */
    public static String FontStyle = "fonts/title.ttf";
    public static Typeface txtface;
    /**
     * The last saved picture, and the path it was written to.
     */
    public static Bitmap save;
    public static String strpath;
    /**
     * The folder under external storage that saved pictures go to, and their file names' start.
     */
    public static String app_name = "GlitterPhotoEffect";
    public static String savename = "Glitter_";
    /**
     * a: the more-apps link; b: this app's store link; c: the shared text that b follows.
     */
    public static String a = "market://search?q=photo editor";
    public static String b = "market://details?id=com.belsatra.gliterphotoeffect";
    public static String c = "Make your photos shine with glitter: ";
}
