/*
 * Robolectric tests of the session selector. Each session button vibrates and opens its own
 * session screen, and each mode info button shows a popup that its acknowledgment closes. Share
 * builds a chooser around a plain-text store link. The app info and warning buttons open web pages
 * whose acknowledgment returns to the existing selector. The selector is built in a property
 * initializer, and click() reads the single activity its button started.
 */
package com.garsaza.burnshield

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Vibrator
import android.view.View
import android.webkit.WebView
import android.widget.Button
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// An ack returns to the screen underneath instead of stacking another one on it.
const val BACK_TO_EXISTING = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP

@RunWith(RobolectricTestRunner::class)
class SelectorTest {

    /**
     * The selector is created, started and resumed but not made visible. JUnit makes a new
     * instance for every test, so each test gets a fresh selector.
     */
    private val selector = Robolectric.buildActivity(SelectorActivity::class.java).create().start().resume().get()

    /**
     * Returns the next intent the shadow recorded, which is null when the click started nothing;
     * the callers' assertions would then throw.
     */
    private fun click(button: Int): Intent {
        selector.findViewById<View>(button).performClick()
        return shadowOf(selector).nextStartedActivity
    }

    @Test
    fun eachSessionButtonShakesVibratesAndOpensItsSession() {
        val vibrator = shadowOf(selector.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
        val sessions = mapOf(R.id.button15 to MainActivity::class.java, R.id.button30 to MainActivity2::class.java,
            R.id.button45 to MainActivity3::class.java)
        // A non-null animation is what these tests take as a button's shake.
        sessions.keys.forEach { assertNotNull(selector.findViewById<View>(it).animation) }
        sessions.forEach { (button, session) ->
            assertFalse(vibrator.isVibrating)
            assertEquals(session.name, click(button).component!!.className)
            assertTrue(vibrator.isVibrating)
            idleFor(1000)
        }
    }

    @Test
    fun eachModeInfoShowsItsPopupUntilItsAck() {
        mapOf(R.id.imageButton_maint to R.id.info_maint_ack, R.id.imageButton_normal to R.id.info_normal_ack,
            R.id.imageButton_max to R.id.info_max_ack).forEach { (info, ack) ->
            assertNotNull(selector.findViewById<View>(info).animation)
            selector.findViewById<View>(info).performClick()
            // Reads the popup window most recently recorded for the application, so each pass sees
            // the popup that its own info click opened.
            val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
            assertTrue(popup.isShowing)
            popup.contentView.findViewById<Button>(ack).performClick()
            assertFalse(popup.isShowing)
        }
    }

    @Test
    fun shareOffersTheStoreLinkAsText() {
        val chooser = click(R.id.imageButton_share)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("Share With", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
        // The chooser carries the ACTION_SEND intent it offers in EXTRA_INTENT.
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("text/plain", share.type)
        assertEquals("BurnShield - Keep your screen clean!", share.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("https://play.google.com/store/apps/details?id=com.garsaza.burnshield",
            share.getStringExtra(Intent.EXTRA_TEXT))
    }

    /**
     * Shared path for pages opened from the selector: the button must start the given page, and
     * its WebView must load the url. The page's ack must then start the selector with both back
     * flags and finish the page.
     */
    private fun <T : Activity> pageBackToSelector(button: Int, page: Class<T>, web: Int, url: String, ack: Int) {
        val opened = click(button)
        assertEquals(page.name, opened.component!!.className)
        // The page is built from the very intent the click produced.
        val activity = Robolectric.buildActivity(page, opened).setup().get()
        assertEquals(url, shadowOf(activity.findViewById<WebView>(web)).lastLoadedUrl)
        activity.findViewById<Button>(ack).performClick()
        val back = shadowOf(activity).nextStartedActivity
        assertEquals(SelectorActivity::class.java.name, back.component!!.className)
        assertEquals(BACK_TO_EXISTING, back.flags and BACK_TO_EXISTING)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun appInfoShowsThePrivacyPageAndItsAckReturns() = pageBackToSelector(R.id.imageButton_app_info,
        PrivacyActivity2::class.java, R.id.ad_PrivacywebView2, "file:///android_asset/Privacy_NWBS.html",
        R.id.button_privacy_info_ack2)

    @Test
    fun warningShakesAndShowsTheWarningPageWhoseAckReturns() {
        assertNotNull(selector.findViewById<View>(R.id.imageButton_warning).animation)
        pageBackToSelector(R.id.imageButton_warning, WarnActivity::class.java, R.id.warn_webview,
            "file:///android_asset/selector_warn.html", R.id.warn_ack)
    }
}
