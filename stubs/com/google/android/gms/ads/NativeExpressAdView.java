package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** Stand-in for the ad SDK, which is not rebuilt here: it never serves an ad. */
public final class NativeExpressAdView extends View {
    private final VideoController videoController = new VideoController();
    private VideoOptions videoOptions;
    private AdListener adListener;

    public NativeExpressAdView(Context context) {
        super(context);
    }

    public VideoOptions getVideoOptions() {
        return videoOptions;
    }

    public void setVideoOptions(VideoOptions videoOptions) {
        this.videoOptions = videoOptions;
    }

    public VideoController getVideoController() {
        return videoController;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Never loads: no listener is called. */
    public void loadAd(AdRequest request) {}
}
