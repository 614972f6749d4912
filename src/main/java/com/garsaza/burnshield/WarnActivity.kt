/*
 * Shows a warning page bundled in the app's assets inside a zoomable WebView; its acknowledge
 * button sends the user back to the selector screen.
 */
package com.garsaza.burnshield

import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity

class WarnActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_warn)

        val webView = findViewById<WebView>(R.id.warn_webview)
        val webSettings = webView.settings

        webSettings.builtInZoomControls = true

        // A plain WebViewClient keeps link clicks inside this WebView instead of opening an
        // external browser.
        webView.webViewClient = WebViewClient()
        webView.loadUrl("file:///android_asset/selector_warn.html")

        findViewById<Button>(R.id.warn_ack).setOnClickListener {
            // This returns to the SelectorActivity underneath and finishes this one, so Back does
            // not return to the warning page.
            val selector = Intent(this, SelectorActivity::class.java)
            // Adding SINGLE_TOP to CLEAR_TOP reuses the existing selector instance through
            // onNewIntent rather than recreating it.
            selector.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(selector)
            finish()
        }
    }
}
