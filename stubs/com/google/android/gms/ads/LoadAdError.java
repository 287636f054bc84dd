package com.google.android.gms.ads;

/** Stand-in for the ad SDK, which is not rebuilt here: it never serves an ad. */
public final class LoadAdError {
    public String getResponseInfo() {
        return null;
    }
}
