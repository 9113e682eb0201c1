// Stand-in for the ad SDK's AdRequest: the stand-in loads need nothing from it.
package com.google.android.gms.ads;

public final class AdRequest {

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
