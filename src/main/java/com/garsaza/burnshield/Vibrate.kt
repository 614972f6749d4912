/*
 * Gives every Context a 200 ms one-shot vibration, using VibrationEffect on API 26 and later and
 * the older duration-only call below that.
 */
package com.garsaza.burnshield

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

// Buzzes the device briefly; the manifest declares VIBRATE.
fun Context.vibrate() {
    val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE))
    } else {
        @Suppress("DEPRECATION")
        vibrator.vibrate(200)
    }
}
