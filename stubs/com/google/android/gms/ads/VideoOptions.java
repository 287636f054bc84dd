package com.google.android.gms.ads;

/** Stand-in for the ad SDK, which is not rebuilt here: it never serves an ad. */
public final class VideoOptions {
    public static final class Builder {
        /**
         * The flag is ignored here; the SDK keeps it.
         */
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
