package com.garsaza.burnshield

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import android.widget.VideoView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Plays the bundled video on a loop in full screen with the screen kept on, and closes itself when
 * a timer runs out.
 */
class MainActivity : AppCompatActivity() {

    private lateinit var layout: ConstraintLayout
    private val handler = Handler()



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        
        // The flag holds only while this window is shown, so the display does not sleep during
        // playback.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        layout = findViewById<ConstraintLayout>(R.id.constraintLayout1)

        layout.setOnTouchListener(object : OnSwipeTouchListener(this) {

            override fun onSwipeDown() {


                super.onSwipeDown()
                val decorView = window.decorView
                decorView.hideSystemBars()

                Toast.makeText(this@MainActivity, "Full  screen playback resumed.", Toast.LENGTH_LONG).show()
            }

        })
        Toast.makeText(this, "Touch Screen for Navigation Bar, Swipe Down to hide", Toast.LENGTH_LONG).show()


// Hide the navigation bar and the status bar.
        val uiOptions = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN)

        val decorView1 = window.decorView
        // The system clears these flags on the first touch, which brings the bars back.
        decorView1.systemUiVisibility = uiOptions








        // Establish reference from MainActivity .xml to the videoView created in the .xml
        val videoViewInMainActivity = findViewById<VideoView>(R.id.video1)







        // Build the URI of the bundled video
        val playbackURI = Uri.parse(
            "android.resource://" +
                    packageName + "/" + R.raw.av
        )

        // Play the bundled video in the videoView
        videoViewInMainActivity.setVideoURI(playbackURI)


        // Set once the player is prepared, so the clip starts over at its end instead of stopping.
        videoViewInMainActivity.setOnPreparedListener { mp ->
            mp.isLooping = true
        }



        // 10000000 ms is about 2 h 47 min. Playback is not started here, because onResume, which
        // always follows onCreate, starts it. The 5-minute timer posted there fires first.
        handler.postDelayed({
            videoViewInMainActivity.stopPlayback()
            Toast.makeText(this, "Burn Shield has finished and will now close!", Toast.LENGTH_LONG).show()

            handler.postDelayed(
                {
                    // The 3000 ms gap lets the closing toast show before the activity ends.
                    finish()


                },
                3000
            )
        }, 10000000)

        // Rebuilds the screen and plays the video for 15 minutes before closing the app; never called.
        fun restartPlayback() {
            setContentView(R.layout.activity_main)


            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

            layout = findViewById<ConstraintLayout>(R.id.constraintLayout1)

            layout.setOnTouchListener(object : OnSwipeTouchListener(this) {

                override fun onSwipeDown() {


                    super.onSwipeDown()
                    val decorView = window.decorView
                    decorView.hideSystemBars()

                    Toast.makeText(this@MainActivity, "Full  screen playback resumed.", Toast.LENGTH_LONG).show()
                }

            })
            Toast.makeText(this, "Touch Screen for Navigation Bar, Swipe Down to hide", Toast.LENGTH_LONG).show()


// Hide the navigation bar and the status bar.
            val uiOptions = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN)

            val decorView1 = window.decorView
            decorView1.systemUiVisibility = uiOptions



            // Establish reference from MainActivity .xml to the videoView created in the .xml
            val videoView = findViewById<VideoView>(R.id.video1)


            // Build the URI of the bundled video
            val playbackURI = Uri.parse(
                "android.resource://" +
                        packageName + "/" + R.raw.av
            )

            // Play the bundled video in the videoView
            videoView.setVideoURI(playbackURI)


            // Unlike onCreate, this path starts playback directly.
            videoView.requestFocus()
            videoView.start()


            videoView.setOnPreparedListener { mp ->
                mp.isLooping = true
            }



            val handler = Handler()
            handler.postDelayed({
                videoView.stopPlayback()
                Toast.makeText(this, "Burn Shield has finished and will now close!", Toast.LENGTH_LONG).show()

                handler.postDelayed(
                    {
                        finish()
                        System.exit(0)


                    },
                    3000
                )
            }, 900000)
        }
    }



    override fun onResume()
    {
        super.onResume()


        // Establish reference from MainActivity .xml to the videoView created in the .xml
        val videoViewInMainActivity = findViewById<VideoView>(R.id.video1)






        // Build the URI of the bundled video
        val playbackURI = Uri.parse(
            "android.resource://" +
                    packageName + "/" + R.raw.av
        )

        // Play the bundled video in the videoView
        videoViewInMainActivity.setVideoURI(playbackURI)


          // Playback starts here rather than in onCreate, so it also starts again when the
          // activity comes back to the foreground.
          videoViewInMainActivity.requestFocus()
         videoViewInMainActivity.start()


        videoViewInMainActivity.setOnPreparedListener { mp ->
            mp.isLooping = true
        }







        // Each resume posts its own timer: 300000 ms is 5 minutes, then 3000 ms more before the
        // app closes. onPause removes the timers posted earlier.
        handler.postDelayed({
            videoViewInMainActivity.stopPlayback()
            vibrate()
            Toast.makeText(this, "Burn Shield has finished and will now close!", Toast.LENGTH_LONG).show()



            handler.postDelayed(
                {
                    finish()
                    // Ends the whole process, not just this activity.
                    System.exit(0)


                },
                3000
            )
        }, 300000)

    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacksAndMessages(null)
    }




}

// Hides the status bar and the navigation bar
private fun View.hideSystemBars() {
    // Private to this file, so it does not clash with MainActivity3.kt's copy.
    systemUiVisibility =
        View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
}
