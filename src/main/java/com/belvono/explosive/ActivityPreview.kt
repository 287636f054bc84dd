/*
 * Runs the preview screen, where two buttons open ActivityStep1 and a third opens the store
 * listing for this app's own package. initAds prepares an interstitial ad unit and the native
 * express ad view: its video starts muted, and its load and video-end events are only logged.
 * PreviewNextScreenTask reads the interstitial field that initAds assigns.
 */
package com.belvono.explosive

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.NativeExpressAdView
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.VideoOptions

class ActivityPreview : AppCompatActivity() {
	/**
	 * Left public because PreviewNextScreenTask checks and shows it. It is assigned only in
	 * initAds.
	 */
	lateinit var mInterstitialAd: InterstitialAd
	/**
	 * Taken from the ad view in initAds. onAdLoaded reads it, so it has to be assigned before that
	 * listener can fire.
	 */
	private lateinit var mVideoController: VideoController

	override fun onStart() {
		super.onStart()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_preview)
		// This button and button_download both call showNextScreen, so either one opens
		// ActivityStep1.
		findViewById<AppCompatTextView>(R.id.button_how_to_install)
			.setOnClickListener(object : View.OnClickListener {
				override fun onClick(v: View?) {
					showNextScreen()
				}
			})

		findViewById<AppCompatTextView>(R.id.button_download)
			.setOnClickListener(object : View.OnClickListener {
				override fun onClick(v: View?) {
					showNextScreen()
				}
			})

		findViewById<AppCompatTextView>(R.id.button_rate)
			.setOnClickListener(object : View.OnClickListener {
				override fun onClick(v: View?) {
					rateApp()
				}
			})
	}

	private fun rateApp() {
		val appPackageName = packageName
		try {
			// The market scheme needs an installed store app. If there is none, startActivity
			// throws ActivityNotFoundException and the catch opens the same listing as a web URL.
			startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
		} catch (anfe: android.content.ActivityNotFoundException) {
			startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")))
		}

	}

	private fun initAds() {
		val adView = findViewById<NativeExpressAdView>(R.id.adView)
		adView.visibility = View.VISIBLE
		mInterstitialAd = InterstitialAd(this)
		// Only the unit ID is set. This method makes no ad request, so isLoaded reports false
		// until an ad is loaded.
		mInterstitialAd.adUnitId = getString(R.string.ad_id_interstitial)
		findViewById<NativeExpressAdView>(R.id.adView).videoOptions =
			VideoOptions.Builder()
				.setStartMuted(true)
				.build()
		// The controller is fetched before the ad listener is attached, because onAdLoaded calls
		// hasVideoContent on it.
		mVideoController = findViewById<NativeExpressAdView>(R.id.adView).videoController
		mVideoController.videoLifecycleCallbacks = object : VideoController.VideoLifecycleCallbacks() {
			override fun onVideoEnd() {
				Log.d("MYLOG", "Video playback is finished.")
				super.onVideoEnd()
			}
		}
		findViewById<NativeExpressAdView>(R.id.adView).adListener = object : AdListener() {
			override fun onAdLoaded() {
				// The result only chooses which line is logged; no other behaviour depends on it.
				if (mVideoController.hasVideoContent()) {
					Log.d("MYLOG", "Received an ad that contains a video asset.")
				} else {
					Log.d("MYLOG", "Received an ad that does not contain a video asset.")
				}
			}
		}
	}

	private fun showNextScreen() {
		// A new ActivityStep1 is started on top of this one, so the back button returns here.
		startActivity(Intent(this, ActivityStep1::class.java))
	}
}
