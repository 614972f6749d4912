package com.garsaza.burnshield

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds

/**
 * Shows one interstitial ad, then moves on to SelectorActivity once the user closes it.
 */
class AdActivity : AppCompatActivity() {

    private lateinit var mInterstitialAd: InterstitialAd

    override fun onCreate(savedInstanceState: Bundle?) {


        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ad)

        // Initializing the Mobile Ads SDK
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000")

        // Create the InterstitialAd and set it up.
        mInterstitialAd = InterstitialAd(this).apply {
            adUnitId = "ca-app-pub-0000000000000000/0000000000"
            // Loading starts here so the ad can be ready by the time the button is pressed.
            loadAd(AdRequest.Builder().build())

        }


        val animation = AnimationUtils.loadAnimation(this, R.anim.fin)

        val txt = findViewById<TextView>(R.id.TV_Ad)

        txt.startAnimation(animation)





        // loadAdButton is a button in the layout that will make the ad appear.
        findViewById<Button>(R.id.loadAdButton)
            .setOnClickListener {


                // If the ad is not ready yet, the screen stays as it is, a new load is requested and
                // the user has to press again.
                if (mInterstitialAd.isLoaded) {
                    mInterstitialAd.show()

                } else {

                    Toast.makeText(
                        this,
                        "Trying to contact Google. Please check your internet connection then press OKAY."
                        , Toast.LENGTH_LONG).show()
                    Log.d("TAG", "The interstitial wasn't loaded yet.")
                    mInterstitialAd.loadAd(AdRequest.Builder().build())
                }

                // The listener is assigned on every press and replaces the previous one. Only
                // closing a shown ad leads on.
                mInterstitialAd.adListener = object: AdListener() {

                    override fun onAdClosed() {
                        // Continue to the selector once the ad is closed.
                        val intent = Intent(this@AdActivity,SelectorActivity::class.java)
                        startActivity(intent)
                        // Finishing keeps Back from returning to the ad screen.
                        finish()
                    }
                }

            }

        // This activity is not finished here, so Back from PrivacyActivity returns to it.
        findViewById<ImageButton>(R.id.imageButton_adInfo)
            .setOnClickListener (object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(
                        this@AdActivity,
                    PrivacyActivity::class.java)
                startActivity(intent)

            }


        })


    }



}
