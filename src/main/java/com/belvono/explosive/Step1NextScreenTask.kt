/*
 * Timer task that moves ActivityStep1 on to ActivityStep2, shows the interstitial if it is loaded,
 * and hides loadingLayout on the UI thread.
 */
package com.belvono.explosive

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import java.util.TimerTask

class Step1NextScreenTask(private val activity: ActivityStep1) : TimerTask() {
		override fun run() {
			activity.runOnUiThread {
				activity.startActivity(Intent(activity, ActivityStep2::class.java))
				// If no ad has loaded yet, the next screen still opens, only without the ad.
				if (activity.mInterstitialAd.isLoaded) {
					activity.mInterstitialAd.show()
				}
				val layout: FrameLayout = activity.findViewById(R.id.loadingLayout)
				layout.visibility = View.GONE
			}
		}
	}
