package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

/** Stand-in for the ad SDK, which is not rebuilt here: it never serves an ad. */
public abstract class RewardedAdLoadCallback {
    public void onRewardedAdLoaded() {}

    public void onRewardedAdFailedToLoad(int errorCode) {}

    public void onRewardedAdFailedToLoad(LoadAdError error) {}
}
