package com.garsaza.burnshield

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

// In pixels. Kept outside the class: a companion would stand for `this` in the callers' super calls.
private const val SWIPE_DISTANCE = 100

/**
 * Tells a downward swipe from other touches and reports it through onSwipeDown(); other gestures
 * do nothing.
 */
open class OnSwipeTouchListener(context: Context) : View.OnTouchListener {

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {

        // The detector only sees the rest of a gesture whose first touch is taken.
        override fun onDown(e: MotionEvent) = true

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            val dx = e2.x - (e1 ?: return false).x
            val dy = e2.y - e1.y
            // A fling that goes mainly down, past a small distance
            if (dy > SWIPE_DISTANCE && dy > abs(dx)) {
                onSwipeDown()
                return true
            }
            return false
        }
    })

    override fun onTouch(v: View, event: MotionEvent) = gestureDetector.onTouchEvent(event)

    open fun onSwipeDown() {}
}
