/*
 * One screen of a step-by-step flow: onCreate shows the step 3 layout, sends the back button to
 * the default back handling and the next button to ActivityStep4. initAds makes the ad view
 * visible, creates an interstitial with the configured unit id and asks for muted video, then logs
 * when video ends and whether a loaded ad carries video. ActivityStep3NextTask reads
 * mInterstitialAd, so initAds must have run first.
 */
package com.belvono.explosive

import android.app.AlertDialog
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

class ActivityStep3 : AppCompatActivity()  {

    private lateinit var mVideoController: VideoController
    /**
     * Public so ActivityStep3NextTask can check and show it; reading it before initAds assigns it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mInterstitialAd: InterstitialAd
    private var dialog: AlertDialog? = null

    override fun onStart() {
        super.onStart()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_step3)
        val buttonBack: TextView = findViewById(R.id.button_back)
        // super here is the activity's superclass, so this behaves like a plain back press and
        // leaves this screen.
        buttonBack.setOnClickListener{ super.onBackPressed()}

        val buttonNext: TextView = findViewById(R.id.button_next)
        buttonNext.setOnClickListener{ showNextScreen()}

    }

    private fun initAds()
    {
        val adView:NativeExpressAdView = findViewById(R.id.adView)
        adView.visibility = View.VISIBLE
        mInterstitialAd = InterstitialAd(this)
        mInterstitialAd.adUnitId = getString(R.string.ad_id_interstitial)

        adView.setVideoOptions(VideoOptions.Builder().setStartMuted(true).build())
        // The onAdLoaded listener below reads this controller, so it is assigned before that
        // listener is attached.
        mVideoController = adView.getVideoController()
        mVideoController.setVideoLifecycleCallbacks(object : VideoController.VideoLifecycleCallbacks() {
            override fun onVideoEnd() {
                Log.d("MYLOG","Video playback is finished.")
                super.onVideoEnd()
            }
        })
        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                if (mVideoController.hasVideoContent()) {
                    Log.d("MYLOG","Received an ad that contains a video asset.")
                } else {
                    Log.d("MYLOG","Received an ad that does not contain a video asset.")
                }
            }
        }
    }

    private fun showNextScreen()
    {
        // This activity is not finished, so going back from step 4 returns here.
        startActivity(Intent(this, ActivityStep4::class.java))
    }

}
