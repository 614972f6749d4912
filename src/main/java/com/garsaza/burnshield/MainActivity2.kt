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

// Hides the status and navigation bars
private fun View.hideSystemBars() {
    // The system clears the hide-navigation flag on any touch, so the bars come back; the
    // swipe-down handler sets the flags again.
    systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN or
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
}

class  MainActivity2 : AppCompatActivity() {

    private lateinit var layout: ConstraintLayout
    private val handler = Handler()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main2)
        //Keeps screen on
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Swipe down hides the system bars again
        layout = findViewById (R.id.constraintLayout2)

        layout.setOnTouchListener(object : OnSwipeTouchListener(this) {

            override fun onSwipeDown() {

                super.onSwipeDown()
                val decorView: View = window.decorView
                decorView.hideSystemBars()
                Toast.makeText( this@MainActivity2, "Full  screen playback resumed.", Toast.LENGTH_LONG ).show()
            }

        })


        Toast.makeText( this, "Touch Screen for Navigation Bar, Swipe Down to hide", Toast.LENGTH_LONG ).show()
        // make full screen
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)

        // Declare and set URI
        val uri =
            Uri.parse( "android.resource://" + packageName + "/" + R.raw.bs7day07201800014)
        // Declare and set Video View
        val vdo2 = findViewById<VideoView>( R.id.video2 )


        // Set Video
        vdo2.setVideoURI( uri )


        // Make the Video Loop
        vdo2.setOnPreparedListener { mp ->
            mp.isLooping = true
        }

        //Stops after 30 Minutes Run Time

        handler.postDelayed( object : Runnable {

            override fun run() {

                // 1800000 ms = 30 × 60 × 1000.
                vdo2.stopPlayback()
                Toast.makeText( this@MainActivity2, "Burn Shield has finished and will now close!", Toast.LENGTH_LONG).show()
                handler.postDelayed(object: Runnable {

                    override fun run() {

                        finish()
                        // Ends the whole process after finish, so nothing keeps running in the
                        // background.
                        System.exit(0)

                    }
                }, 3000)
            }
        }, 1800000) // 1800000 = 30 Minutes

        // Sets up the screen again and restarts looping playback; never called
        fun restartPlayback() {

            setContentView( R.layout.activity_main2 )

            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

            layout = findViewById (R.id.constraintLayout2)


            // Here this is the activity, since the local function is declared inside onCreate.
            layout.setOnTouchListener(object : OnSwipeTouchListener(this) {

                override fun onSwipeDown() {

                    super.onSwipeDown()
                    val decorView: View = window.decorView
                    decorView.hideSystemBars()
                    Toast.makeText( this@MainActivity2, "Full  screen playback resumed.", Toast.LENGTH_LONG ).show()
                }

            })

            Toast.makeText( this, "Touch Screen for Navigation Bar, Swipe Down to hide", Toast.LENGTH_LONG ).show()
            // make full screen
            with(window)
            {
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            }

            // Declare and set URI
            val uri =
                Uri.parse( "android.resource://" + packageName + "/" + R.raw.bs7day07201800014)
            // Declare and set Video View
            val vdo2 = findViewById<VideoView>( R.id.video2 )


            // Set and start Video
            vdo2.setVideoURI( uri )
            vdo2.requestFocus( )
            vdo2.start()


            // Make the Video Loop
            vdo2.setOnPreparedListener { mp ->
                mp.isLooping = true
            }

            // Declare a Handler()
            val handler = Handler()

            //Stops after 30 Minutes Run Time
            handler.postDelayed( object : Runnable {

                override fun run() {

                    vdo2.stopPlayback()
                    Toast.makeText( this@MainActivity2, "Burn Shield has finished and will now close!", Toast.LENGTH_LONG).show()
                    handler.postDelayed(object: Runnable {

                        override fun run() {
                            finish()
                            System.exit(0)
                        }
                    }, 3000)
                }
            }, 1800000) // 1800000 = 30 Minutes
        }


    }

    /**
     * Runs after onCreate and on every return to the foreground, so playback starts here. Each
     * call posts another 5-minute timer, and onPause removes the earlier ones, so this timer fires
     * before the 30-minute one from onCreate.
     */
    override fun onResume() {
        super.onResume()

        // Declare and set URI
        val uri =
            Uri.parse( "android.resource://" + packageName + "/" + R.raw.bs7day07201800014)
        // Declare and set Video View
        val vdo2 = findViewById<VideoView>( R.id.video2 )


        // Set and start Video
        vdo2.setVideoURI( uri )
        vdo2.requestFocus( )
        // Calling start before the video is prepared is allowed; playback begins once preparation
        // finishes.
        vdo2.start()


        // Make the Video Loop
        vdo2.setOnPreparedListener { mp ->
            mp.isLooping = true
        }

        //Stops after 5 Minutes Run Time
        handler.postDelayed( object : Runnable {

            override fun run() {

                // 300000 ms = 5 × 60 × 1000. The view stops first, then the activity closes 3000
                // ms later so the toast can be read.
                vdo2.stopPlayback()
                Toast.makeText( this@MainActivity2, "Burn Shield has finished and will now close!", Toast.LENGTH_LONG).show()
                handler.postDelayed(object: Runnable {

                    override fun run() {
                        // Only finishes the activity. Unlike the 30-minute path, the process is
                        // not ended.
                        finish()
                    }
                }, 3000)
            }
        }, 300000) // 300000 = 5 Minutes



    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacksAndMessages(null)
    }
}
