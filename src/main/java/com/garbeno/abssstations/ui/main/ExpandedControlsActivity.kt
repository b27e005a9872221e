/*
 * Reads the current cast session's media client once, at creation. It shows the media's title and
 * subtitle, and the button stops playback and closes the screen.
 */
package com.garbeno.abssstations.ui.main

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cast.session.CastContext
import com.garbeno.peruredaleluya.R
import com.google.android.gms.cast.MediaMetadata

/**
 * What the cast device plays, with a control that stops it.
 */
class ExpandedControlsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so that views inflated afterwards use this theme.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_expanded_controls)
        // With no session or no loaded media, the chain gives null and both texts show empty.
        val client = CastContext.getSharedInstance(this).sessionManager.currentCastSession?.remoteMediaClient
        val metadata = client?.mediaInfo?.metadata
        findViewById<TextView>(R.id.castTitle).text = metadata?.getString(MediaMetadata.KEY_TITLE)
        findViewById<TextView>(R.id.castSubtitle).text = metadata?.getString(MediaMetadata.KEY_SUBTITLE)
        findViewById<Button>(R.id.castStop).setOnClickListener {
            // The client was captured at creation; when there is none, the button only closes the
            // screen.
            client?.stop()
            finish()
        }
    }
}
