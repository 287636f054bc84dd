/*
 * Timer task that, on the UI thread, opens ActivityStep1 from ActivityPreview, shows the
 * interstitial if it is loaded, and hides loadingLayout.
 */
package com.belvono.explosive

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import java.util.TimerTask

class PreviewNextScreenTask(private val activity: ActivityPreview) : TimerTask() {
	override fun run() {
		// run executes on the Timer's thread, so the view work is posted to the UI thread.
		activity.runOnUiThread {
			activity.startActivity(Intent(activity, ActivityStep1::class.java))
			if (activity.mInterstitialAd.isLoaded) {
				activity.mInterstitialAd.show()
			}
			val layout: FrameLayout = activity.findViewById(R.id.loadingLayout)
			layout.visibility = View.GONE
		}
	}
}
