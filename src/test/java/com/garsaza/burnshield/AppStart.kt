package com.garsaza.burnshield

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The app's start on this machine, kept out of the test run: Robolectric hosts the launcher
 * activity that the manifest names, and the main looper's clock runs on until the app opens its
 * next screen, up to the ad gate that waits for OKAY. Run it with: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val start = SystemClock.uptimeMillis()
        var opened = listOfNotNull(app.packageManager.getLaunchIntentForPackage(app.packageName))
        while (opened.isNotEmpty()) {
            opened.forEach {
                println("${(SystemClock.uptimeMillis() - start) / 1000} s: ${it.component!!.shortClassName.drop(1)}")
            }
            // The screen opened last lies on top, so that is the one the user sees.
            @Suppress("UNCHECKED_CAST")
            val screen = Class.forName(opened.last().component!!.className) as Class<Activity>
            Robolectric.buildActivity(screen, opened.last()).setup()
            if (screen == AdActivity::class.java) return println("AdActivity waits for OKAY.")
            do {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                opened = generateSequence { shadowOf(app).nextStartedActivity }.toList()
            } while (opened.isEmpty() && SystemClock.uptimeMillis() - start < 60_000)
        }
    }
}
