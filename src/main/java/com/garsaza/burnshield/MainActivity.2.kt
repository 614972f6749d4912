package com.garsaza.burnshield

import android.view.View

// Hides the status bar and the navigation bar
private fun View.apply() {
    // Private to this file, so it does not clash with MainActivity3.kt's copy.
    systemUiVisibility =
        View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
}
