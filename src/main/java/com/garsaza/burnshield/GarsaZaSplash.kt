/*
 * Plays a bundled raw video full screen as a splash, then opens SplashActivity. onCreate loads the
 * layout, keeps the screen on, hides the system bars and wires a swipe-down gesture to hide them
 * again. onResume restarts the clip and schedules the hand-off, and onPause cancels it. All three
 * share one Handler, and clearing its queue in onResume and onPause leaves at most one pending
 * stop-then-open chain.
 */
package com.garsaza.burnshield

import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.WindowManager
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

class GarsaZaSplash : AppCompatActivity() {

    lateinit var layout: ConstraintLayout
    /**
     * Shared by onCreate, onResume and onPause, so removeCallbacksAndMessages(null) on it drops
     * every posted step of the hand-off at once.
     */
    private val handler = Handler()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.splash_garsaza)

        // keep screen on, no need to touch the screen
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) // keeps mobile on

        layout = findViewById<ConstraintLayout>(R.id.constraintLayout0)
        layout.setOnTouchListener(object : OnSwipeTouchListener(this) {

            // Without an immersive flag the system clears the hiding flags once the user touches
            // the screen, so a downward swipe applies them again.
            override fun onSwipeDown() {
                super.onSwipeDown()
                hideSystemBars(window.decorView)
            }
        })

        hideSystemBars(window.decorView)


        val videoView = findViewById<VideoView>(R.id.GarsaZaSplashvideoView)

        val myuri = Uri.parse("android.resource://" + packageName + "/" + R.raw.garsaza)
        videoView.setVideoURI(myuri);

        // The listener fires each time a URI is prepared; turning looping off makes the clip play
        // once, so it holds its last frame until the 3500 ms stop.
        videoView.setOnPreparedListener(MediaPlayer.OnPreparedListener {
                mp -> mp.isLooping = false
        })

        // The handler binds to the main thread's looper, so both callbacks may touch views.
        // Playback stops at 3500 ms and the next screen opens 500 ms later, 4000 ms after posting.
        // finish() keeps Back from returning here.
        handler.postDelayed({
            videoView.stopPlayback()
            handler.postDelayed({
                startActivity(Intent(this@GarsaZaSplash, SplashActivity::class.java))
                finish()
            }, 500)
        }, 3500);

        // Created but never invoked
        {
            setContentView(R.layout.splash_garsaza)
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

            layout = findViewById<ConstraintLayout>(R.id.constraintLayout0)
            layout.setOnTouchListener(object : OnSwipeTouchListener(this) {

                override fun onSwipeDown() {
                    super.onSwipeDown()
                    hideSystemBars(window.decorView)
                }
            })

            hideSystemBars(window.decorView)

            val videoView = findViewById<VideoView>(R.id.GarsaZaSplashvideoView)
            val myuri = Uri.parse("android.resource://" + packageName + "/" + R.raw.garsaza)
            videoView.setVideoURI(myuri)
            videoView.requestFocus()
            videoView.start()

            videoView.setOnPreparedListener(MediaPlayer.OnPreparedListener {
                    mp -> mp.isLooping = false
            })

            val handler = Handler()
            handler.postDelayed({
                videoView.stopPlayback()
                handler.postDelayed({
                    startActivity(Intent(this@GarsaZaSplash, SplashActivity::class.java))
                    finish()
                }, 500)
            }, 3500)
            Unit
        }

    }

    /**
     * Runs after onCreate and on each return to the foreground. Setting the URI again restarts the
     * clip, and a new 4000 ms hand-off replaces the pending one.
     */
    override fun onResume() {
        super.onResume()
        // Drops the chain posted in onCreate or by an earlier resume; without this, two chains
        // could each start SplashActivity.
        handler.removeCallbacksAndMessages(null)
        val videoView = findViewById<VideoView>(R.id.GarsaZaSplashvideoView)


        val myuri = Uri.parse("android.resource://" + packageName + "/" + R.raw.garsaza)
        videoView.setVideoURI(myuri);
        videoView.requestFocus();
        videoView.start();

        videoView.setOnPreparedListener(MediaPlayer.OnPreparedListener {
                mp -> mp.isLooping = false
        })

        handler.postDelayed({
            videoView.stopPlayback()
            handler.postDelayed({
                startActivity(Intent(this@GarsaZaSplash, SplashActivity::class.java))
                finish()
            }, 500)
        }, 3500)
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen cancels both the stop and the launch, so SplashActivity is not opened
        // in the background; the next onResume starts the full 4000 ms again.
        handler.removeCallbacksAndMessages(null)
    }

    fun hideSystemBars(view: View) {
        // Combined with a bitwise or; the assignment replaces the view's whole flag set rather
        // than adding to it.
        val flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
        view.systemUiVisibility = flags

    }
}
