/*
 * A timer task that moves from step 4 to ActivityStep5 on the UI thread, showing a loaded
 * interstitial and hiding the loading overlay.
 */
package com.belvono.explosive

import android.content.Intent
import android.widget.FrameLayout

import java.util.TimerTask

class ActivityStep4NextTask(private val step: ActivityStep4) : TimerTask() {
    override fun run() {
        // Needed because TimerTask.run executes on the timer's own thread, not the main thread.
        step.runOnUiThread {
            step.startActivity(Intent(step, ActivityStep5::class.java))
            if (step.mInterstitialAd.isLoaded) {
                step.mInterstitialAd.show()
            }
            val layout = step.findViewById<FrameLayout>(R.id.loadingLayout)
            layout.visibility = FrameLayout.GONE
        }
    }
}
