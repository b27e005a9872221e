/*
 * Opens a video screen after stopping both audio players; the companion launchers pass a radio id
 * with an optional stream id, or a direct URL, and onCreate turns those extras into one
 * MainVideoFragment in the frame container. A ScreenKeeper follows the screen's start and stop,
 * except across configuration changes. Leaving by back press returns RESULT_OK for request code
 * 234.
 */
package com.garbeno.abssstations.ui.video

import app.attrs.AppComponents
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.garbeno.peruredaleluya.R
import ui.video.MainVideoFragment
import util.ScreenKeeper

class VideoActivity : AppCompatActivity() {

    companion object {
        fun launch(
            activity: Activity, radioId: Long, streamId: Long? = null
        ) {
            AppComponents.radioPlayer().stop()
            AppComponents.playerFactory().stop()

            val intent = Intent(activity, VideoActivity::class.java).apply {
                putExtra("radio_id", radioId)
                // A null streamId is stored as a null extra, which getLongExtra reads back as its
                // default 0, so onCreate takes the radio-only branch.
                putExtra("stream_id", streamId)
            }
            activity.startActivityForResult(intent, 234)
        }

        fun launchWithUrl(activity: Activity, url: String) {
            AppComponents.radioPlayer().stop()
            AppComponents.playerFactory().stop()

            val intent = Intent(activity, VideoActivity::class.java).apply {
                // No radio_id is set here, so onCreate reads radioId as 0 and falls through to the
                // URL branch.
                putExtra("video_url", url)
            }
            activity.startActivityForResult(intent, 234)
        }
    }

    private var screenKeeper: ScreenKeeper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video)

        screenKeeper = ScreenKeeper(this, 3, 2)
        if (intent != null) {
            val videoUrl = intent.getStringExtra("video_url")
            val radioId = intent.getLongExtra("radio_id", 0)
            val streamId = intent.getLongExtra("stream_id", 0)
            // Branches are tried in order: radio and stream ids both positive, then radio id
            // alone, then URL; if none holds, the container is left empty. Example: radio_id 7
            // with stream_id 0 picks newRadioInstance(7).
            if (radioId > 0 && streamId > 0) {
                supportFragmentManager.beginTransaction().replace(
                    R.id.frame_container,
                    MainVideoFragment.newRadioStreamInstance(radioId, streamId)
                ).commit()
            } else if (radioId > 0) {
                supportFragmentManager.beginTransaction().replace(
                    R.id.frame_container,
                    MainVideoFragment.newRadioInstance(radioId)
                ).commit()
            } else if (videoUrl != null) {
                supportFragmentManager.beginTransaction().replace(
                    R.id.frame_container,
                    MainVideoFragment.newStreamInstance(videoUrl)
                ).commit()
            }
        }
    }

    private fun finishWithResult() {
        // The result is set before finish so the caller's onActivityResult for request 234 sees
        // RESULT_OK.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onBackPressed() {
        finishWithResult()
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A rotation skips the keeper's stop, so this screen's keeper is released here; that also
        // clears the keep-screen-on flag.
        screenKeeper?.stop()
    }

    override fun onStart() {
        super.onStart()
        // Skipped during configuration changes such as rotation; the recreated screen starts its
        // own keeper and the old one is released at destroy.
        if (!isChangingConfigurations) {
            screenKeeper?.start()
        }
    }

    override fun onStop() {
        super.onStop()
        // Mirrors onStart; across a rotation the keeper keeps running until onDestroy releases it.
        if (!isChangingConfigurations) {
            screenKeeper?.stop()
        }
    }

}
