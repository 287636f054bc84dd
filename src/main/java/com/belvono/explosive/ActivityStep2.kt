/*
 * Runs the second step screen. button_back returns through the superclass onBackPressed, and
 * button_next opens ActivityStep3. initAds prepares an interstitial unit and a muted-video native
 * express ad view whose callbacks only log. Step2NextScreenTask uses the interstitial field that
 * initAds assigns.
 */
package com.belvono.explosive

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.NativeExpressAdView
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.VideoOptions

class ActivityStep2 : AppCompatActivity() {
	/**
	 * Read by Step2NextScreenTask and assigned only in initAds.
	 */
	lateinit var mInterstitialAd: InterstitialAd
	private lateinit var mVideoController: VideoController

	override fun onStart() {
		super.onStart()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_step2)
		findViewById<TextView>(R.id.button_back)
			.setOnClickListener(object : View.OnClickListener {
				override fun onClick(v: View?) {
					// This skips any onBackPressed override in this class and uses the default
					// behaviour, which finishes this screen.
					super@ActivityStep2.onBackPressed()
				}
			})

		findViewById<TextView>(R.id.button_next)
			.setOnClickListener(object : View.OnClickListener {
				override fun onClick(v: View?) {
					showNextScreen()
				}
			})
	}

	private fun initAds() {
		val adView = findViewById<NativeExpressAdView>(R.id.adView)
		adView.visibility = View.VISIBLE
		// This creates the interstitial for this activity but does not load it, so isLoaded stays
		// false until an ad is requested and loaded.
		mInterstitialAd = InterstitialAd(this)
		mInterstitialAd.adUnitId = getString(R.string.ad_id_interstitial)
		findViewById<NativeExpressAdView>(R.id.adView).videoOptions =
			VideoOptions.Builder()
				.setStartMuted(true)
				.build()
		// The same controller object is captured for the onAdLoaded check below, so this
		// assignment must come first.
		mVideoController = findViewById<NativeExpressAdView>(R.id.adView).videoController
		mVideoController.videoLifecycleCallbacks = object : VideoController.VideoLifecycleCallbacks() {
			override fun onVideoEnd() {
				Log.d("MYLOG", "Video playback is finished.")
				super.onVideoEnd()
			}
		}
		findViewById<NativeExpressAdView>(R.id.adView).adListener = object : AdListener() {
			override fun onAdLoaded() {
				if (mVideoController.hasVideoContent()) {
					Log.d("MYLOG", "Received an ad that contains a video asset.")
				} else {
					Log.d("MYLOG", "Received an ad that does not contain a video asset.")
				}
			}
		}
	}

	private fun showNextScreen() {
		// Opens ActivityStep3 on top of this screen.
		startActivity(Intent(this, ActivityStep3::class.java))
	}
}
