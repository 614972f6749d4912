package com.garsaza.burnshield

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.transition.Slide
import android.transition.TransitionManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageButton
import android.widget.PopupWindow
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Menu screen. Duration buttons each open their own activity, info buttons show popups, and share,
 * app info and warning buttons launch intents. Nothing here calls finish(), so this screen stays
 * on the back stack under anything it starts.
 */
class SelectorActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_selector)

        // Each button gets its own animation resource, so they can be tuned separately. Animations
        // are started only once, in onCreate.
        val buttonShaker1 = AnimationUtils.loadAnimation(this, R.anim.button_shaker1)
        findViewById<Button>(R.id.button15).startAnimation(buttonShaker1)

        val buttonShaker2 = AnimationUtils.loadAnimation(this, R.anim.button_shaker2)
        findViewById<Button>(R.id.button30).startAnimation(buttonShaker2)

        val buttonShaker3 = AnimationUtils.loadAnimation(this, R.anim.button_shaker3)
        findViewById<Button>(R.id.button45).startAnimation(buttonShaker3)

        val buttonShaker4 = AnimationUtils.loadAnimation(this, R.anim.button_shaker4)
        findViewById<ImageButton>(R.id.imageButton_maint).startAnimation(buttonShaker4)

        val buttonShaker5 = AnimationUtils.loadAnimation(this, R.anim.button_shaker5)
        findViewById<ImageButton>(R.id.imageButton_normal).startAnimation(buttonShaker5)

        val buttonShaker6 = AnimationUtils.loadAnimation(this, R.anim.button_shaker6)
        findViewById<ImageButton>(R.id.imageButton_max).startAnimation(buttonShaker6)

        // imageButton_warning is animated here and also gets a click listener further down.
        val buttonShaker7 = AnimationUtils.loadAnimation(this, R.anim.button_shaker7)
        findViewById<ImageButton>(R.id.imageButton_warning).startAnimation(buttonShaker7)

        findViewById<ImageButton>(R.id.imageButton_share).setOnClickListener {
            // This is a plain-text share that sets both a subject and a body.
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"

            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "BurnShield - Keep your screen clean!")
            shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.garsaza.burnshield")
            // createChooser shows the picker on every tap, even if the user has a default share
            // target.
            startActivity(Intent.createChooser(shareIntent, "Share With"))

        }

        findViewById<ImageButton>(R.id.imageButton_app_info).setOnClickListener {
            // PrivacyActivity2 opens on top, and this screen stays underneath.
            val intent = Intent(this, PrivacyActivity2::class.java)
            startActivity(intent)
        }

        findViewById<ImageButton>(R.id.imageButton_warning).setOnClickListener {
            // WarnActivity's button returns to this screen and finishes itself.
            val intent = Intent(this, WarnActivity::class.java)
            startActivity(intent)
        }

        findViewById<ImageButton>(R.id.imageButton_maint).setOnClickListener {
            // Inflating with a null parent means the root layout params in info_maint are ignored.
            // The popup's size comes only from the WRAP_CONTENT values passed below.
            val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val popupView = inflater.inflate(R.layout.info_maint, null)

            // Initialize a new instance of popup window
            val mPopupWindow = PopupWindow(
                popupView,
                // Width of popup window
                WindowManager.LayoutParams.WRAP_CONTENT,
                // Window height
                WindowManager.LayoutParams.WRAP_CONTENT
            )


            // Set an elevation value for popup window
            // Call requires API level 21
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The elevation gives the popup a shadow. The version check guards PopupWindow
                // elevation, which needs API 21.
                mPopupWindow.elevation = 10.0F
            }


            // If API level 23 or higher then execute the code
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Create a new slide animation for popup window enter transition
                val slideIn = Slide()
                // The popup slides in from the top edge and out toward the right. Below API 23
                // these transitions are skipped and the popup appears and disappears without
                // animation.
                slideIn.slideEdge = Gravity.TOP
                mPopupWindow.enterTransition = slideIn

                // Slide animation for popup window exit transition
                val slideOut = Slide()
                slideOut.slideEdge = Gravity.RIGHT
                mPopupWindow.exitTransition = slideOut
            }

            // Get the widgets reference from custom view
            val otherBtn = popupView.findViewById<Button>(R.id.info_maint_ack)

            // Set a click listener for popup's button widget
            otherBtn.setOnClickListener {
                // Only this button dismisses the popup. Nothing here makes the popup focusable or
                // closes it on an outside touch.
                mPopupWindow.dismiss()
            }


            // This captures root_layout's current state so that layout changes on the next frame
            // animate.
            TransitionManager.beginDelayedTransition(findViewById<ConstraintLayout>(R.id.root_layout))


            // Finally, show the popup window on app
            mPopupWindow.showAtLocation(
                findViewById<ConstraintLayout>(R.id.root_layout), // Location to display popup window
                Gravity.CENTER, // Exact position of layout to display popup
                0, // X offset
                0 // Y offset
            )

        }

        findViewById<ImageButton>(R.id.imageButton_normal).setOnClickListener {
            val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The ack id looked up below must exist in info_normal. Otherwise findViewById returns
            // null and setting the listener throws. The same rule applies to info_maint and
            // info_max.
            val popupView = inflater.inflate(R.layout.info_normal, null)

            // Initialize a new instance of popup window
            val mPopupWindow = PopupWindow(
                popupView,
                // Width of popup window
                WindowManager.LayoutParams.WRAP_CONTENT,
                // Window height
                WindowManager.LayoutParams.WRAP_CONTENT
            )


            // Set an elevation value for popup window
            // Call requires API level 21
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mPopupWindow.elevation = 10.0F
            }


            // If API level 23 or higher then execute the code
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Create a new slide animation for popup window enter transition
                val slideIn = Slide()
                slideIn.slideEdge = Gravity.TOP
                mPopupWindow.enterTransition = slideIn

                // Slide animation for popup window exit transition
                val slideOut = Slide()
                slideOut.slideEdge = Gravity.RIGHT
                mPopupWindow.exitTransition = slideOut
            }

            // Get the widgets reference from custom view
            val otherBtn = popupView.findViewById<Button>(R.id.info_normal_ack)

            // Set a click listener for popup's button widget
            otherBtn.setOnClickListener {
                mPopupWindow.dismiss()
            }

            TransitionManager.beginDelayedTransition(findViewById<ConstraintLayout>(R.id.root_layout))


            // Finally, show the popup window on app
            mPopupWindow.showAtLocation(
                findViewById<ConstraintLayout>(R.id.root_layout), // Location to display popup window
                Gravity.CENTER, // Exact position of layout to display popup
                0, // X offset
                0 // Y offset
            )

        }
        findViewById<ImageButton>(R.id.imageButton_max).setOnClickListener {
            // This uses the same popup steps as the maint and normal buttons. Only the layout and
            // its ack id differ.
            val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val popupView = inflater.inflate(R.layout.info_max, null)

            // Initialize a new instance of popup window
            val mPopupWindow = PopupWindow(
                popupView,
                // Width of popup window
                WindowManager.LayoutParams.WRAP_CONTENT,
                // Window height
                WindowManager.LayoutParams.WRAP_CONTENT
            )


            // Set an elevation value for popup window
            // Call requires API level 21
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mPopupWindow.elevation = 10.0F
            }


            // If API level 23 or higher then execute the code
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Create a new slide animation for popup window enter transition
                val slideIn = Slide()
                slideIn.slideEdge = Gravity.TOP
                mPopupWindow.enterTransition = slideIn

                // Slide animation for popup window exit transition
                val slideOut = Slide()
                slideOut.slideEdge = Gravity.RIGHT
                mPopupWindow.exitTransition = slideOut
            }

            // Get the widgets reference from custom view
            val otherBtn = popupView.findViewById<Button>(R.id.info_max_ack)

            // Set a click listener for popup's button widget
            otherBtn.setOnClickListener {
                mPopupWindow.dismiss()
            }

            TransitionManager.beginDelayedTransition(findViewById<ConstraintLayout>(R.id.root_layout))

            // Finally, show the popup window on app
            mPopupWindow.showAtLocation(
                findViewById<ConstraintLayout>(R.id.root_layout), // Location to display popup window
                Gravity.CENTER, // Exact position of layout to display popup
                0, // X offset
                0 // Y offset
            )

        }
        findViewById<Button>(R.id.button15).setOnClickListener {
            // The vibration runs before the launch. button15, button30 and button45 map to
            // MainActivity, MainActivity2 and MainActivity3 respectively.
            vibrate()
            val activity15 = Intent(this, MainActivity::class.java)
            startActivity(activity15)
        }
        findViewById<Button>(R.id.button30).setOnClickListener {
            vibrate()
            val activity30 = Intent(this, MainActivity2::class.java)
            startActivity(activity30)
        }
        findViewById<Button>(R.id.button45).setOnClickListener {
            vibrate()
            val activity45 = Intent(this, MainActivity3::class.java)
            startActivity(activity45)
        }

    }
}
