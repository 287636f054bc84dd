/*
 * A timer task that, on the UI thread, opens ActivityStep4, shows the step's interstitial if
 * loaded, then hides its loading overlay.
 */
package com.belvono.explosive

import android.content.Intent
import android.widget.FrameLayout

import java.util.TimerTask

class ActivityStep3NextTask(private val step: ActivityStep3) : TimerTask() {
    override fun run() {
        // Timer tasks run on a background thread; activity starts and view changes must run on the
        // main thread.
        step.runOnUiThread {
            step.startActivity(Intent(step, ActivityStep4::class.java))
            if (step.mInterstitialAd.isLoaded) {
                step.mInterstitialAd.show()
            }
            val layout = step.findViewById<FrameLayout>(R.id.loadingLayout)
            layout.visibility = FrameLayout.GONE
        }
    }
}
