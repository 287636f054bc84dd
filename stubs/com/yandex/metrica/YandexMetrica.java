package com.yandex.metrica;

import android.app.Application;
import android.content.Context;
import android.util.Log;

/** Stand-in for the analytics SDK, which is not rebuilt here: it logs what it is handed and sends nothing. */
public final class YandexMetrica {
    private static final String TAG = "YandexMetrica";

    private YandexMetrica() {}

    public static void activate(Context context, YandexMetricaConfig config) {
        Log.i(TAG, "activate " + context.getPackageName() + " with key " + config.apiKey);
    }

    public static void enableActivityAutoTracking(Application application) {
        Log.i(TAG, "activity auto-tracking enabled for " + application.getClass().getName());
    }
}
