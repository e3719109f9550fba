/*
 * Converts dp to pixels by the display density with rounding: 8 dp at density 1.5 gives 12 px.
 */
package com.belsatra.gliterphotoeffect;

import android.content.Context;

public class ImageUtils {

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
