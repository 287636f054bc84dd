package com.google.android.gms.ads;

/** Stand-in for the ad SDK, which is not rebuilt here: it never serves an ad. */
public abstract class AdListener {
    public void onAdLoaded() {}

    public void onAdFailedToLoad(int errorCode) {}
}
