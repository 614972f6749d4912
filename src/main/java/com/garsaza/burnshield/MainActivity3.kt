/*
 * Plays a bundled video in a loop, full screen with the screen kept on, and closes the app once a
 * timer runs out. onCreate sets up the layout, the swipe handling and the video source, and posts
 * a long timer; onResume sets the source again, starts playback and posts a 45-minute timer. Both
 * timers share one handler, which onPause clears. When a timer fires, playback stops, a toast
 * appears, and a second post 3,000 ms later finishes the activity.
 */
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

class MainActivity3 : AppCompatActivity() {

    private lateinit var layout: ConstraintLayout
    /**
     * Made with the thread that builds the activity, so its posts run on the main thread; onPause
     * relies on every timer going through it.
     */
    private val handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main3)

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        layout = findViewById(R.id.constraintLayout3)
        layout.setOnTouchListener(object : OnSwipeTouchListener(this) {
            override fun onSwipeDown() {
                super.onSwipeDown()
                // The system clears the hide-navigation flag on user interaction, so a swipe down
                // sets both flags again.
                window.decorView.hideSystemBars()

                Toast.makeText(
                    this@MainActivity3,
                    "Full  screen playback resumed.",
                    Toast.LENGTH_LONG
                ).show()
            }
        })

        Toast.makeText(
            this,
            "Touch Screen for Navigation Bar, Swipe Down to hide",
            Toast.LENGTH_LONG
        ).show()
        window.decorView.apply {
            systemUiVisibility =
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }

        // Bundled raw video resource
        val path: String = "android.resource://$packageName/${R.raw.av}"


        // No start here; onResume runs after onCreate and starts playback.
        val videoView = findViewById<VideoView>(R.id.video3)
        videoView.setVideoURI(Uri.parse(path))


        // Loop the video
        videoView.setOnPreparedListener { mp -> mp.isLooping = true }


        // Stop playback and close the activity after the delay

        handler.postDelayed({
            // Fires after 10,000 × 1,000 = 10,000,000 ms, about 2 h 47 min, unless the first
            // onPause has already removed it.
            videoView.stopPlayback()
            Toast.makeText(this, "Burn Shield has finished and will now close!", Toast.LENGTH_LONG)
                .show()
            // Finishing is queued only once playback stops, so it comes 3,000 ms after the toast.
            handler.postDelayed({

                finish()

            }, 3000)
        }, (10000 * 1000).toLong())


        // Sets the screen up again and restarts playback; never called
        fun reopen() {

            setContentView(R.layout.activity_main3)


            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

            layout = findViewById(R.id.constraintLayout3)
            layout.setOnTouchListener(object : OnSwipeTouchListener(this) {
                override fun onSwipeDown() {
                    super.onSwipeDown()
                    window.decorView.hideSystemBars()

                    Toast.makeText(
                        this@MainActivity3,
                        "Full  screen playback resumed.",
                        Toast.LENGTH_LONG
                    ).show()
                }
            })

            Toast.makeText(
                this,
                "Touch Screen for Navigation Bar, Swipe Down to hide",
                Toast.LENGTH_LONG
            ).show()
            window.decorView.apply {
                systemUiVisibility =
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            }


            val reopenPath: String = "android.resource://$packageName/${R.raw.av}"


            val reopenView = findViewById<VideoView>(R.id.video3)
            reopenView.setVideoURI(Uri.parse(reopenPath))


            reopenView.requestFocus()

            reopenView.start()

            reopenView.setOnPreparedListener { mp -> mp.isLooping = true }


            // A separate handler, so onPause does not cancel this timer.
            val reopenHandler = Handler()

            reopenHandler.postDelayed({
                reopenView.stopPlayback()
                Toast.makeText(this, "Burn Shield has finished and will now close!", Toast.LENGTH_LONG)
                    .show()
                reopenHandler.postDelayed({

                    finish()
                    // Ends the whole process after finish, not just this activity.
                    System.exit(0)

                }, 3000)
            }, (10000 * 270).toLong())// 10000 * 270 = 45 minutes
        }

    }


        /**
         * Runs after every onCreate and on each return to the foreground. Each call posts another
         * 45-minute timer, and onPause removes the earlier ones.
         */
        override fun onResume() {

            super.onResume()


            val path: String = "android.resource://$packageName/${R.raw.av}"


            val videoView = findViewById<VideoView>(R.id.video3)
            // Setting the source again on each resume makes playback begin from the start.
            videoView.setVideoURI(Uri.parse(path))


            videoView.requestFocus()

            videoView.start()

            // This still takes effect after start, because preparation is asynchronous and the
            // callback comes later on the main thread.
            videoView.setOnPreparedListener { mp -> mp.isLooping = true }


            handler.postDelayed({
                videoView.stopPlayback()
                Toast.makeText(this, "Burn Shield has finished and will now close!", Toast.LENGTH_LONG)
                    .show()
                handler.postDelayed({

                    finish()
                    // Ends the process once the activity is finishing.
                    System.exit(0)

                }, 3000)
            }, (10000 * 270).toLong())// 10000 * 270 = 45 minutes


        }

    override fun onPause() {
        super.onPause()
        // The null token removes every pending post on the handler, including a queued finish;
        // pausing in the last 3,000 ms keeps the app open.
        handler.removeCallbacksAndMessages(null)
    }
}

// Hides the status bar and the navigation bar
private fun View.hideSystemBars() {
    // Replaces all visibility flags rather than adding to them.
    systemUiVisibility =
        View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
}
