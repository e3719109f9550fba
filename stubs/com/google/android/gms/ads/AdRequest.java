/*
 * Stand-in for the ads service's AdRequest (see README): the ads service is not rebuilt here.
 * It never fills a request.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
