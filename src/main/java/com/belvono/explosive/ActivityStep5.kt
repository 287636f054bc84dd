/*
 * Copies the app's asset files into the shared Downloads folder and announces each copied file
 * with a toast and a notification. The download button calls save directly. The dialog's positive
 * button shows a rewarded ad if one is loaded. The ad callback then calls save when the ad closes
 * after a reward, or when the ad fails to show; if it closes without a reward, a new ad starts
 * loading. If write permission is missing, save requests it, and onRequestPermissionsResult calls
 * save again once permission is granted.
 */
package com.belvono.explosive

import android.Manifest
import android.app.AlertDialog
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.NativeExpressAdView
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdCallback
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

class ActivityStep5 : AppCompatActivity() {

    /**
     * Set only by onUserEarnedReward and never cleared here, so after one reward every later close
     * of a rewarded ad leads to save.
     */
    private var rewarded = false
    private lateinit var mVideoController : VideoController
    /**
     * The dialog's positive button reads isLoaded on this, so it must be assigned first, either by
     * initAds or by createAndLoadRewardedAd.
     */
    private lateinit var mRewardedAd : RewardedAd
    private lateinit var dialog : AlertDialog

    /**
     * Returns at once, before loading finishes, so callers must check isLoaded before showing the
     * ad; the load callbacks only log.
     */
    fun createAndLoadRewardedAd(): RewardedAd {
        val ad = RewardedAd(this, getString(R.string.ad_id_rewarded))
        val adLoadCallback = object : RewardedAdLoadCallback() {
            override fun onRewardedAdLoaded() {
                Log.d("TAG", "onRewardedAdLoaded: The rewarded ad is loaded")
            }

            override fun onRewardedAdFailedToLoad(adError: LoadAdError) {
                Log.d("TAG","onRewardedAdFailedToLoad: The rewarded ad is failed to loaded "+adError.responseInfo)
            }
        }
        ad.loadAd(AdRequest.Builder().build(), adLoadCallback)
        return ad
    }

    /**
     * Passed to show, this callback decides between saving and reloading once the ad is dismissed
     * or cannot be shown.
     */
    private val adCallback = object : RewardedAdCallback() {
        override fun onRewardedAdOpened() {}

        override fun onRewardedAdClosed() {
            if(rewarded){
                save()
            } else {
                // Without a reward nothing is saved, and the ad that was just shown is replaced by
                // a freshly loading one.
                mRewardedAd = createAndLoadRewardedAd()
            }
        }

        override fun onUserEarnedReward(reward: RewardItem) {
            rewarded = true
        }

        // A failure to show still leads to the save, with no reward needed.
        override fun onRewardedAdFailedToShow(errorCode: Int) {
            save()
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_download)

        // The dialog is not cancelable, so back presses and outside taps don't close it; only its
        // two buttons do.
        dialog = AlertDialog.Builder(this)
            .setMessage(R.string.rewarded_dialog_message)
            .setNegativeButton(R.string.rewarded_dialog_neg_button, object: DialogInterface.OnClickListener{
                override fun onClick(di: DialogInterface?, i: Int) {
                    di?.cancel()
                }
            })
            .setPositiveButton(R.string.rewarded_dialog_pos_button, object: DialogInterface.OnClickListener{
                override fun onClick(di: DialogInterface?, i: Int) {
                    // If the ad is not ready, this tap saves nothing and only starts a new load.
                    if (mRewardedAd.isLoaded) {
                        mRewardedAd.show(parent, adCallback)
                    }
                    else {
                        Log.d("TAG", "The rewarded ad wasn't loaded yet.")
                        mRewardedAd = createAndLoadRewardedAd()
                    }
                }
            })
            .setCancelable(false)
            .create()

        findViewById<TextView>(R.id.button_back).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                onBackPressed()
            }
        })
        // This path saves right away with no ad involved.
        findViewById<TextView>(R.id.button_download).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                save()
            }
        })
    }

    /**
     * The video controller is taken from the native view before the listener is attached and
     * before loadAd is called, so it is already set when onAdLoaded reads it.
     */
    private fun initAds(){

        findViewById<NativeExpressAdView>(R.id.adView).visibility = View.VISIBLE
        findViewById<NativeExpressAdView>(R.id.adView).setVideoOptions(VideoOptions.Builder()
            .setStartMuted(true)
            .build())

        mVideoController = findViewById<NativeExpressAdView>(R.id.adView).videoController
        mVideoController.setVideoLifecycleCallbacks(object : VideoController.VideoLifecycleCallbacks() {
            override fun onVideoEnd() {
                Log.d("MYLOG", "Video playback is finished.")
                super.onVideoEnd()
            }
        })
        findViewById<NativeExpressAdView>(R.id.adView).adListener = object : AdListener() {
            override fun onAdLoaded() {
                if (mVideoController.hasVideoContent()) {
                    Log.d("MYLOG", "Received an ad that contains a video asset.")
                } else {
                    Log.d("MYLOG", "Received an ad that does not contain a video asset.")
                }
            }
        }

        findViewById<NativeExpressAdView>(R.id.adView).loadAd(AdRequest.Builder().build())


        // This loads the same ad unit as createAndLoadRewardedAd, but its callbacks do nothing.
        mRewardedAd = RewardedAd(this, getString(R.string.ad_id_rewarded))
        mRewardedAd.loadAd(AdRequest.Builder().build(), object : RewardedAdLoadCallback(){
            override fun onRewardedAdFailedToLoad(errorCode: Int) {

            }

            override fun onRewardedAdLoaded() {

            }
        })
    }

    /**
     * Only runs with write permission. It lists the root of assets and keeps names that contain a
     * dot, then copies each one to Downloads. Each copy has its own try, so one failed file does
     * not stop the rest. If listing fails, assetsFiles stays null and nothing is copied.
     */
    private fun save(){
        val permissionCheck = ContextCompat.checkSelfPermission(this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if(permissionCheck == PackageManager.PERMISSION_GRANTED){
            val am = assets
            var assetsFiles: List<String>? = null
            try {
                // Example: "song.mp3" splits into two parts and is kept, while a folder such as
                // "images" gives one part and is dropped.
                assetsFiles = am.list("")?.filter { it.split(".").count() > 1 }
            } catch (e: IOException) {
                Log.e("tag", "Failed to get asset file list.", e)
            }
            assetsFiles?.forEach {
                try {
                    val inStream: InputStream = am.open(it)
                    // A file with the same name in Downloads is overwritten, because
                    // FileOutputStream truncates an existing file.
                    val outFile: File = File(Environment.getExternalStorageDirectory().path + "/" + Environment.DIRECTORY_DOWNLOADS, it)
                    // Both use blocks close their streams even if copyTo throws.
                    inStream.use { FileOutputStream(outFile).use { out -> inStream.copyTo(out) } }
                    // This is called once per copied file. Because every call uses the same
                    // NOTIFY_ID, each notification replaces the one before it.
                    showNotification()
                } catch (e: IOException) {
                    Log.e("tag", "Failed to copy asset file: $it", e)
                }
            }
        } else {
            // Below API 23 no request is made, so save ends without copying anything.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), WRITE_EXTERNAL_STORAGE_REQUEST_CODE)
            }
        }
    }

    private fun showNotification(){
        Toast.makeText(applicationContext, getString(R.string.saved_in_downloads), Toast.LENGTH_SHORT).show()
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists does nothing, so repeating this call on every
            // save is harmless; CHANNEL_ID also serves as the name users see.
            notificationManager!!.createNotificationChannel(NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_HIGH))
        }
        notificationManager!!.notify(NOTIFY_ID, NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_sys_download_done)
            .setContentTitle(getString(R.string.notif_title))
            .setContentText(getString(R.string.notif_body))
            .build())
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when(requestCode){
            WRITE_EXTERNAL_STORAGE_REQUEST_CODE -> {
                // A cancelled request gives an empty grantResults; firstOrNull then returns null,
                // which counts as a denial.
                if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
                    save()
                } else {
                    Toast.makeText(this, R.string.permission_error, Toast.LENGTH_LONG).show()
                }
            }
            else -> Toast.makeText(this, R.string.permission_error, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * The request code must match the one passed to requestPermissions in save.
     */
    companion object{
        private const val WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 1
        private const val CHANNEL_ID = "notifications"
        private const val NOTIFY_ID = 1001
    }
}
