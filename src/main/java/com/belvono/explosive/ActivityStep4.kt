/*
 * Step 4 of the same flow, built like step 3: onCreate shows the step 4 layout, sends the back
 * button to the default back handling and the next button to ActivityStep5. initAds sets up the
 * visible ad view, muted video options and a video controller whose callbacks only log, and
 * creates the interstitial that ActivityStep4NextTask checks and shows. That task reads
 * mInterstitialAd, so initAds has to run before it.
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

class ActivityStep4 : AppCompatActivity()  {

    private lateinit var mVideoController: VideoController
    /**
     * Left public for ActivityStep4NextTask; it stays unassigned until initAds runs, and any read
     * before then throws.
     */
    lateinit var mInterstitialAd: InterstitialAd

    override fun onStart() {
        super.onStart()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_step4)
        val buttonBack: TextView = findViewById(R.id.button_back)
        // Calls the superclass back handling, which leaves step 4 and returns to the previous
        // screen.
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
        mVideoController = adView.getVideoController()
        mVideoController.setVideoLifecycleCallbacks(object : VideoController.VideoLifecycleCallbacks() {
            override fun onVideoEnd() {
                Log.d("MYLOG","Video playback is finished.")
                super.onVideoEnd()
            }
        })
        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                // Tells video ads from static ones once an ad arrives; the result is only logged.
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
        startActivity(Intent(this, ActivityStep5::class.java))
    }



}
