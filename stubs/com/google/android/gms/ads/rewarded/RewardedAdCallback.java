package com.google.android.gms.ads.rewarded;

/** Stand-in for the ad SDK, which is not rebuilt here: it never serves an ad. */
public abstract class RewardedAdCallback {
    public void onRewardedAdOpened() {}

    public void onRewardedAdClosed() {}

    public abstract void onUserEarnedReward(RewardItem reward);

    public void onRewardedAdFailedToShow(int errorCode) {}
}
