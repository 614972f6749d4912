/*
 * Robolectric tests of the ad gate screen. Pressing OKAY before the ad has loaded shows a toast
 * and nothing else. Pressing it again after two seconds shows the ad dialog, and closing that
 * dialog opens the selector and finishes the gate. A second test follows the info button to the
 * privacy page and checks that its acknowledgment returns to the existing gate.
 */
package com.garsaza.burnshield

import android.app.AlertDialog
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AdGateTest {

    @Test
    fun okayWaitsForTheAdThenShowsItAndClosingItOpensTheSelector() {
        val gate = Robolectric.buildActivity(AdActivity::class.java).create().start().resume().get()
        assertNotNull(gate.findViewById<TextView>(R.id.TV_Ad).animation)
        val okay = gate.findViewById<Button>(R.id.loadAdButton)

        // No looper time has passed yet, so the ad has not finished loading and the gate must stay
        // as it is.
        okay.performClick()
        assertEquals("Trying to contact Google. Please check your internet connection then press OKAY.",
            ShadowToast.getTextOfLatestToast())
        assertNull(ShadowDialog.getLatestDialog())
        assertNull(shadowOf(gate).nextStartedActivity)
        assertFalse(gate.isFinishing)

        // 2000 ms matches the ad's loading delay, so the second press finds it ready.
        idleFor(2000)
        okay.performClick()
        val ad = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(ad.isShowing)
        assertNull(shadowOf(gate).nextStartedActivity)

        ad.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Lets anything the dialog's close handling posted to the main looper run before the
        // started activity is read.
        idleFor(0)
        assertEquals(SelectorActivity::class.java.name, shadowOf(gate).nextStartedActivity.component!!.className)
        assertTrue(gate.isFinishing)
    }

    @Test
    fun infoOpensThePrivacyPageWhoseAckReturnsToTheAppsAdGate() {
        val gate = Robolectric.buildActivity(AdActivity::class.java).setup().get()
        gate.findViewById<ImageButton>(R.id.imageButton_adInfo).performClick()
        val opened = shadowOf(gate).nextStartedActivity
        assertEquals(PrivacyActivity::class.java.name, opened.component!!.className)
        assertFalse(gate.isFinishing)

        val privacy = Robolectric.buildActivity(PrivacyActivity::class.java, opened).setup().get()
        assertEquals("file:///android_asset/Privacy_NWBS.html",
            shadowOf(privacy.findViewById<WebView>(R.id.ad_PrivacywebView)).lastLoadedUrl)
        privacy.findViewById<Button>(R.id.ad_button_privacy_info_ack).performClick()
        val back = shadowOf(privacy).nextStartedActivity
        assertEquals(AdActivity::class.java.name, back.component!!.className)
        // Masking with the constant checks that both flags are set, whatever other flags the
        // intent carries.
        assertEquals(BACK_TO_EXISTING, back.flags and BACK_TO_EXISTING)
        assertTrue(privacy.isFinishing)
    }
}
