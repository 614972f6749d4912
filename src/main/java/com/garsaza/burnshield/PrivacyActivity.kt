/*
 * Shows the privacy page bundled in the app's assets inside a WebView and, when the acknowledge
 * button is pressed, returns to AdActivity and closes itself.
 */
package com.garsaza.burnshield

import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity

class PrivacyActivity : AppCompatActivity() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy)

        val webView = findViewById<WebView>(R.id.ad_PrivacywebView)
        webView.settings.builtInZoomControls = true
        // With a plain WebViewClient, links in the page load inside this WebView instead of being
        // passed to a browser.
        webView.webViewClient = WebViewClient()
        webView.loadUrl("file:///android_asset/Privacy_NWBS.html")

        val button = findViewById<Button>(R.id.ad_button_privacy_info_ack)
        button.setOnClickListener {
            val intent = Intent(this, AdActivity::class.java)
            // If AdActivity is already in the task, activities above it are removed and that
            // instance gets the intent in onNewIntent rather than being recreated.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(intent)
            finish()
        }
    }
}
