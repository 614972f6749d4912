package com.garsaza.burnshield

import android.content.Intent
import android.os.Handler
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds

/**
 * Splash screen. It starts loading an interstitial, plays a scale animation, and after
 * SPLASH_TIME_OUT opens AdActivity and finishes.
 */
class SplashActivity : AppCompatActivity() {
    /**
     * The delay is in milliseconds, so 9000 is 9 seconds.
     */
    private val SPLASH_TIME_OUT = 9000L
    private lateinit var mInterstitialAd: InterstitialAd
    private val handler = Handler()

    /**
     * All setup runs in onResume, so every resume re-inflates the layout, reloads the ad and posts
     * another delayed launch; onPause drops the pending one.
     */
    override fun onResume() {
        super.onResume()

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000")

        mInterstitialAd = InterstitialAd(this)
        mInterstitialAd.adUnitId = "ca-app-pub-0000000000000000/0000000000"
        mInterstitialAd.loadAd(AdRequest.Builder().build())

        setContentView(R.layout.activity_splash)
        val splash = findViewById<ImageView>(R.id.splash)
        val anim = AnimationUtils.loadAnimation(this, R.anim.scale_animation)
        splash.startAnimation(anim)

        val progressBar = findViewById<ProgressBar>(R.id.progressBar)
        progressBar.visibility = View.VISIBLE

        // The handler binds to the main thread's looper. The posted runnable keeps the activity
        // referenced until it fires or onPause removes it.
        handler.postDelayed({
            val intent = Intent(this@SplashActivity, AdActivity::class.java)
            startActivity(intent)
            finish()
        }, SPLASH_TIME_OUT)



    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacksAndMessages(null)
    }

}
