/*
 * Shows the same bundled privacy page as PrivacyActivity, through its own layout and view ids, but
 * the acknowledge button leads back to SelectorActivity.
 */
package com.garsaza.burnshield

import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity

class PrivacyActivity2 : AppCompatActivity() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy2)

        val webView = findViewById<WebView>(R.id.ad_PrivacywebView2)
        webView.settings.builtInZoomControls = true
        // Setting a WebViewClient keeps navigation from links inside this view rather than opening
        // an external browser.
        webView.webViewClient = WebViewClient()
        webView.loadUrl("file:///android_asset/Privacy_NWBS.html")

        val button = findViewById<Button>(R.id.button_privacy_info_ack2)
        button.setOnClickListener {
            val intent = Intent(this, SelectorActivity::class.java)
            // An existing SelectorActivity in the task is brought forward with everything above it
            // cleared, and it receives this intent through onNewIntent.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(intent)
            finish()
        }
    }
}
