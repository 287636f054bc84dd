package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;

/** Stand-in for the ad SDK, which is not rebuilt here: it never serves an ad. */
public final class RewardedAd {
    public RewardedAd(Context context, String adUnitId) {}

    /** Never loads: isLoaded() stays false and no callback is called. */
    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {}

    public boolean isLoaded() {
        return false;
    }

    public void show(Activity activity, RewardedAdCallback callback) {}
}
