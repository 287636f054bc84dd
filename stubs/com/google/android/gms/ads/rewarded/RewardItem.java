package com.google.android.gms.ads.rewarded;

/** Stand-in for the ad SDK, which is not rebuilt here: it never serves an ad. */
public interface RewardItem {}
