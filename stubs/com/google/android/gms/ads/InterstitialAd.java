package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the ad SDK, which is not rebuilt here: it never serves an ad. */
public final class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {}

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Never loads: isLoaded() stays false and no listener is called. */
    public void loadAd(AdRequest request) {}

    /**
     * Fixed false, unlike the SDK after a load.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {}
}
