/*
 * Robolectric tests of the start screens. The intro must play its video full screen and open the
 * splash once, at 4000 ms. The splash must open the ad gate 9000 ms after its last resume. Neither
 * screen may open anything after it is destroyed. The file also holds the bar-hiding flags and the
 * idleFor helper used by the other tests.
 */
package com.garsaza.burnshield

import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.VideoView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The systemUiVisibility that every full-screen check expects.
 */
const val HIDDEN_BARS = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN

/**
 * Advances the main looper's clock by millis, running each task that falls due along the way.
 */
fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun introPlaysFullScreenThenOpensSplashOnce() {
        val intro = Robolectric.buildActivity(GarsaZaSplash::class.java).setup().get()
        val decor = intro.window.decorView
        assertTrue(intro.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
        assertEquals(HIDDEN_BARS, decor.systemUiVisibility)
        assertEquals("android.resource://com.garsaza.burnshield/${R.raw.garsaza}",
            shadowOf(intro.findViewById<VideoView>(R.id.GarsaZaSplashvideoView)).videoURIString)

        decor.systemUiVisibility = 0
        fling(intro.findViewById(R.id.constraintLayout0), 100f, 600f)
        assertEquals(HIDDEN_BARS, decor.systemUiVisibility)

        // Nothing at 3900 ms, the splash by 4000 ms.
        idleFor(3900)
        assertNull(shadowOf(intro).nextStartedActivity)
        idleFor(100)
        assertEquals(SplashActivity::class.java.name, shadowOf(intro).nextStartedActivity.component!!.className)
        // A second read is null, so the splash was started just once.
        assertNull(shadowOf(intro).nextStartedActivity)
        assertTrue(intro.isFinishing)
    }

    @Test
    fun splashAnimatesThenOpensTheAdGateOnceAfterItsLastResume() {
        // Not made visible: once drawn, the animation runs its frames at once and moves the clock on.
        val controller = Robolectric.buildActivity(SplashActivity::class.java).create().start().resume()
        val splash = controller.get()
        assertEquals(View.VISIBLE, splash.findViewById<ProgressBar>(R.id.progressBar).visibility)
        assertNotNull(splash.findViewById<View>(R.id.splash).animation)

        idleFor(5000)
        // The resume restarts the wait. 8900 ms later nothing has opened, and 100 ms more opens
        // the ad gate, 9000 ms after the resume.
        controller.pause().resume()
        idleFor(8900)
        assertNull(shadowOf(splash).nextStartedActivity)
        idleFor(100)
        assertEquals(AdActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertNull(shadowOf(splash).nextStartedActivity)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun introOrSplashLeftWithBackOpensNothing() {
        listOf(GarsaZaSplash::class.java, SplashActivity::class.java).forEach {
            val controller = Robolectric.buildActivity(it).create().start().resume()
            idleFor(1000)
            // Destroyed after 1000 ms. The 9000 ms idle covers both screens' delays, so any start
            // still scheduled would show up.
            controller.pause().stop().destroy()
            idleFor(9000)
            assertNull(shadowOf(controller.get()).nextStartedActivity)
        }
    }
}
