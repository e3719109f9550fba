/*
 * Loads typefaces by short name from fonts/<name>.ttf in the app's assets, with one public method
 * per font and all of them going through load.
 */
package com.belsatra.gliterphotoeffect;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The text dialog's fonts, from assets/fonts.
 */
public class FontFace {

    /**
     * Nothing is cached, so each call creates a new Typeface; for example, f16 reads
     * fonts/f16.ttf. A missing asset makes createFromAsset throw a RuntimeException.
     */
    private static Typeface load(Context context, String name) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/" + name + ".ttf");
    }

    public static Typeface f3(Context context) {
        return load(context, "f3");
    }

    public static Typeface f4(Context context) {
        return load(context, "f4");
    }

    public static Typeface f5(Context context) {
        return load(context, "f5");
    }

    public static Typeface f6(Context context) {
        return load(context, "f6");
    }

    public static Typeface f16(Context context) {
        return load(context, "f16");
    }

    public static Typeface f18(Context context) {
        return load(context, "f18");
    }

    public static Typeface f19(Context context) {
        return load(context, "f19");
    }

    public static Typeface f20(Context context) {
        return load(context, "f20");
    }

    public static Typeface f24(Context context) {
        return load(context, "f24");
    }

    public static Typeface f26(Context context) {
        return load(context, "f26");
    }

    public static Typeface f28(Context context) {
        return load(context, "f28");
    }
}
