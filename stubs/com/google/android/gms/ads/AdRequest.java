package com.google.android.gms.ads;

/** Stand-in for the ad SDK, which is not rebuilt here: it never serves an ad. */
public final class AdRequest {
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
