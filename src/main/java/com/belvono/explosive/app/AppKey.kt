/*
 * Application subclass that starts AppMetrica analytics once when the process is created, then
 * turns on automatic activity tracking.
 */
package com.belvono.explosive.app

import android.app.Application
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig

class AppKey: Application() {
    override fun onCreate() {
        super.onCreate()

        val apiKey:String = "YOUR_APPMETRICA_API_KEY"

        val configBuilder: YandexMetricaConfig.Builder= YandexMetricaConfig.newConfigBuilder(apiKey)
        YandexMetrica.activate(applicationContext, configBuilder.build())

        // Called only after activate, so the library is configured before it starts tracking
        // activities.
        YandexMetrica.enableActivityAutoTracking(this)
    }
}
