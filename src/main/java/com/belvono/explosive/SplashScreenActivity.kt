/*
 * Shows the splash layout, then after 3.5 seconds opens ActivityPreview and finishes. onDestroy
 * cancels the timer so the switch cannot fire after the activity is destroyed. loadInter sets up
 * an interstitial that starts the next screen and shows the ad once it loads; on a load failure it
 * waits 15 seconds and then does the same.
 */
package com.belvono.explosive

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd

import java.util.Timer
import kotlin.concurrent.timerTask

class SplashScreenActivity : AppCompatActivity() {

    internal lateinit var mInterstitialAd: InterstitialAd
    /**
     * Once cancelled in onDestroy, this Timer drops any pending task and cannot schedule new ones.
     */
    private val timer = Timer()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // Timer runs on a background thread, so the screen switch is posted to the UI thread after
        // 3.5 s, unless onDestroy cancels it first.
        timer.schedule(timerTask { runOnUiThread{ startMainActivity() } }, 3500)
    }

    override fun onDestroy() {
        timer.cancel()
        super.onDestroy()
    }

    internal fun startMainActivity(){
        val intent = Intent(this, ActivityPreview::class.java)
        startActivity(intent)
        // Finishing removes the splash from the back stack, so pressing back in ActivityPreview
        // does not return here.
        finish()
    }

    private fun loadInter(){
        mInterstitialAd = InterstitialAd(this)
        mInterstitialAd.adUnitId = getString(R.string.ad_id_interstitial)
        mInterstitialAd.adListener = object : AdListener() {
            override fun onAdLoaded() {
                val mLoaded = mInterstitialAd.isLoaded
                startMainActivity()
                if(mLoaded) { mInterstitialAd.show() }
            }

            override fun onAdFailedToLoad(errorCode: Int) {
                // This uses a new Timer rather than the field, so the cancel in onDestroy does not
                // stop this 15-second wait.
                Timer().schedule(timerTask {
                    runOnUiThread{
                        val mLoaded = mInterstitialAd.isLoaded
                        startMainActivity()
                        if(mLoaded) { mInterstitialAd.show() }
                    }
                }, 15000)
            }
        }
        mInterstitialAd.loadAd(AdRequest.Builder().build())
    }
}
