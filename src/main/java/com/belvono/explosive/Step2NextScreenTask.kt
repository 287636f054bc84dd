/*
 * Timer task that opens ActivityStep3 from ActivityStep2 on the UI thread, shows the interstitial
 * if it is loaded, then hides loadingLayout.
 */
package com.belvono.explosive

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import java.util.TimerTask

class Step2NextScreenTask(private val activity: ActivityStep2) : TimerTask() {
	override fun run() {
		// Needed because Timer calls run off the main thread.
		activity.runOnUiThread {
			activity.startActivity(Intent(activity, ActivityStep3::class.java))
			if (activity.mInterstitialAd.isLoaded) {
				activity.mInterstitialAd.show()
			}
			val layout: FrameLayout = activity.findViewById(R.id.loadingLayout)
			layout.visibility = View.GONE
		}
	}
}
