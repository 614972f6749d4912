/*
 * Robolectric tests of the three timed session screens. Each must keep the screen on, hide the
 * bars, show its hint, start its video, and restore full screen with a message after a downward
 * swipe. The timing tests idle the looper through each session's length and then check for a
 * stopped video and the closing toast. The thirty session counts its five minutes from its last
 * resume and finishes three seconds after stopping. An upward swipe or a short downward one must
 * leave the bars alone.
 */
package com.garsaza.burnshield

import android.app.Activity
import android.content.Context
import android.os.SystemClock
import android.os.Vibrator
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.VideoView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVideoView

/**
 * The two spaces after "Full" are part of the expected toast text.
 */
const val RESUMED = "Full  screen playback resumed."
const val FINISHED = "Burn Shield has finished and will now close!"

// A quick vertical swipe on the view, from one height to another.
fun fling(view: View, fromY: Float, toY: Float) {
    val start = SystemClock.uptimeMillis()
    // Events are 20 ms apart and all at x = 100, so dx is 0. A fling from 100 to 600 gives dy =
    // 500.
    listOf(MotionEvent.ACTION_DOWN to fromY, MotionEvent.ACTION_MOVE to (fromY + toY) / 2, MotionEvent.ACTION_UP to toY)
        .forEachIndexed { i, (action, y) ->
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + 20L * i, action, 100f, y, 0))
        }
}

@RunWith(RobolectricTestRunner::class)
class SessionTest {

    /**
     * Checks a session's start state, then clears the UI flags and swipes down. It returns the
     * controller so callers can drive the lifecycle.
     */
    private fun <T : Activity> startSession(session: Class<T>, layout: Int, video: Int, uri: String): ActivityController<T> {
        val controller = Robolectric.buildActivity(session).setup()
        val activity = controller.get()
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
        assertEquals(HIDDEN_BARS, activity.window.decorView.systemUiVisibility)
        assertEquals("Touch Screen for Navigation Bar, Swipe Down to hide", ShadowToast.getTextOfLatestToast())
        val videoView = activity.findViewById<VideoView>(video)
        assertEquals(uri, shadowOf(videoView).videoURIString)
        assertEquals(ShadowVideoView.START, shadowOf(videoView).currentVideoState)

        // Clearing the flags makes the bars showing, so the swipe that follows has something to
        // undo.
        activity.window.decorView.systemUiVisibility = 0
        fling(activity.findViewById(layout), 100f, 600f)
        assertEquals(HIDDEN_BARS, activity.window.decorView.systemUiVisibility)
        assertEquals(RESUMED, ShadowToast.getTextOfLatestToast())
        return controller
    }

    private fun assertStopped(activity: Activity, video: Int) {
        assertEquals(ShadowVideoView.STOP, shadowOf(activity.findViewById<VideoView>(video)).currentVideoState)
        assertEquals(FINISHED, ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun fifteenPlaysAvAndVibratesWhenItEnds() {
        val session = startSession(MainActivity::class.java, R.id.constraintLayout1, R.id.video1,
            "android.resource://com.garsaza.burnshield/${R.raw.av}").get()
        // 300000 ms of looper time is five minutes.
        idleFor(300000)
        assertStopped(session, R.id.video1)
        assertTrue(shadowOf(session.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).isVibrating)
        // 3 s later the app ends its process, which would end this test run too.
    }

    @Test
    fun thirtyPlaysItsVideoUntilFiveMinutesAfterItsLastResumeAndClosesThreeSecondsLater() {
        val controller = startSession(MainActivity2::class.java, R.id.constraintLayout2, R.id.video2,
            "android.resource://com.garsaza.burnshield/${R.raw.bs7day07201800014}")
        val session = controller.get()
        idleFor(120000)
        // The resume restarts the count. After 299000 ms the session is still running, and the
        // next 1000 ms reach 300000 and stop the video.
        controller.pause().resume()
        idleFor(299000)
        assertFalse(session.isFinishing)
        idleFor(1000)
        assertStopped(session, R.id.video2)
        // Stopping and finishing are separate steps; the finish comes 3000 ms after the stop.
        assertFalse(session.isFinishing)
        idleFor(3000)
        assertTrue(session.isFinishing)
    }

    @Test
    fun fortyFivePlaysAvForFortyFiveMinutes() {
        val session = startSession(MainActivity3::class.java, R.id.constraintLayout3, R.id.video3,
            "android.resource://com.garsaza.burnshield/${R.raw.av}").get()
        // 2700000 ms is 45 minutes.
        idleFor(2700000)
        assertStopped(session, R.id.video3)
    }

    @Test
    fun onlyASwipeDownRestoresFullScreen() {
        // Built without startSession, so no downward swipe has happened before the two flings.
        val session = Robolectric.buildActivity(MainActivity2::class.java).setup().get()
        val decor = session.window.decorView
        val layout = session.findViewById<View>(R.id.constraintLayout2)
        decor.systemUiVisibility = 0
        // An upward fling (dy = -500) and a downward one of only 30 pixels must both be ignored.
        fling(layout, 600f, 100f)
        fling(layout, 100f, 130f)
        assertEquals(0, decor.systemUiVisibility)
        assertNotEquals(RESUMED, ShadowToast.getTextOfLatestToast())
    }
}
