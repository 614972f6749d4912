// Stand-in for the mobile ads SDK (com.google.android.gms.ads), which no reachable registry
// serves: only what AdActivity and SplashActivity call. No ad is fetched or shown; a plain dialog
// stands in for the interstitial.
package com.google.android.gms.ads

import android.app.AlertDialog
import android.content.Context
import android.os.Handler
import android.os.Looper

object MobileAds {
    fun initialize(context: Context, appId: String) {}
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

open class AdListener {
    open fun onAdClosed() {}
}

class InterstitialAd(private val context: Context) {
    var adUnitId: String? = null
    var adListener = AdListener()
    var isLoaded = false
        private set

    // The ad is loaded after a short delay, standing for the network round trip.
    fun loadAd(request: AdRequest) {
        Handler(Looper.getMainLooper()).postDelayed({ isLoaded = true }, LOAD_DELAY_MS)
    }

    fun show() {
        if (!isLoaded) return
        AlertDialog.Builder(context)
            .setMessage("This dialog stands in for an interstitial ad.")
            .setPositiveButton("Close", null)
            .setOnDismissListener {
                isLoaded = false
                adListener.onAdClosed()
            }
            .show()
    }

    private companion object {
        const val LOAD_DELAY_MS = 2000L
    }
}
