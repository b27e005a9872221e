/*
 * Builds a player overlay on top of a StyledPlayerView: the inflated layout supplies the video
 * surface plus play, stop, progress, live and fullscreen controls. Assigning state redraws which
 * of those controls show, assigning listener wires the buttons so each tap is forwarded to that
 * ControlsListener, and player passes straight through to the inner view. The host sets player,
 * listener and state after construction; until state is first assigned, visibility is whatever the
 * layout defines.
 */
package com.garbeno.abssstations.ui.video.widget

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import util.isConnected
import util.setVisibleAnimated
import util.setVisibleFaded
import com.garbeno.peruredaleluya.R
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import playback.PlaybackState
import player.ControlsListener

class VideoPlayerView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    var listener: ControlsListener? = null
        set(value) {
            field = value
            setClickListeners()
        }

    var state: PlaybackState = PlaybackState.IDLE
        set(value) {
            field = value
            applyState()
        }

    var player: Player?
        get() = playerView?.player
        set(value) {
            playerView?.player = value
        }

    /**
     * These fields are initialised to null before the init block runs, so bindViews fills them
     * afterwards; moving them below init would reset them to null.
     */
    private var playerView: StyledPlayerView? = null
    private var playButton: ImageButton? = null
    private var stopButton: ImageButton? = null
    private var progressBar: ProgressBar? = null
    private var liveIndicator: TextView? = null
    private var fullscreenButton: ImageButton? = null
    private var landscapeBackButton: ImageView? = null

    init {
        init(attrs, 0)
    }

    private fun init(attrs: AttributeSet, defStyle: Int) {
        LayoutInflater.from(context)
            .inflate(R.layout.video_player_view, this, true)
        bindViews()
        // The back button's visibility follows connectivity only at construction; nothing here
        // updates it later.
        landscapeBackButton?.setVisibleAnimated(context.isConnected())
    }

    private fun bindViews() {
        playerView = findViewById(R.id.playerView)
        playerView?.setControllerShowTimeoutMs(3000) // 3 seconds in milliseconds
        // Auto-show off keeps the controller from appearing by itself when playback starts or
        // ends; once shown it hides after the timeout.
        playerView?.setControllerAutoShow(false)
        landscapeBackButton = findViewById(R.id.landscapeBackButton)
        fullscreenButton = findViewById(R.id.fullscreen)
        liveIndicator = findViewById(R.id.live_indicator)
        playButton = findViewById(R.id.play)
        stopButton = findViewById(R.id.stop)
        progressBar = findViewById(R.id.progressBar)

        // Update fullscreen button state based on current orientation
        updateFullscreenState()

    }

    private fun setClickListeners() {
        playButton?.setOnClickListener { onPlayClick() }
        stopButton?.setOnClickListener { onStopClick() }
        // The selected flag is toggled before notifying, so the listener gets the new value; in
        // landscape the button starts selected, so the first tap reports false.
        fullscreenButton?.setOnClickListener { view ->
            view.isSelected = !view.isSelected
            listener?.onFullscreenChanged(view.isSelected)
        }
        landscapeBackButton?.setOnClickListener { onLandscapeBackClick() }
    }

    private fun updateFullscreenState() {
        // Read once during binding, so a later orientation change doesn't reselect the button from
        // here.
        val isLandscape = context.resources.configuration.orientation ==
                Configuration.ORIENTATION_LANDSCAPE
        fullscreenButton?.isSelected = isLandscape
    }

    private fun applyState() {
        // Only IDLE hides the controller; any state not listed below leaves every view as it was.
        when (state) {
            PlaybackState.IDLE -> {
                // Idle state: controller hidden, only the play button shows
                playerView?.hideController()
                progressBar?.visibility = View.GONE
                liveIndicator?.visibility = View.GONE
                stopButton?.visibility = View.GONE
                playButton?.setVisibleFaded()
            }

            PlaybackState.LOADING -> {
                // Loading state: show progress bar, hide others
                progressBar?.setVisibleFaded()
                liveIndicator?.visibility = View.GONE
                stopButton?.visibility = View.GONE
                playButton?.visibility = View.GONE
            }

            PlaybackState.PLAYING -> {
                // Playing state: show stop button and live indicator
                progressBar?.visibility = View.GONE
                playButton?.visibility = View.GONE
                stopButton?.setVisibleFaded()
                liveIndicator?.setVisibleFaded()
            }

            PlaybackState.UNKNOWN, PlaybackState.GEO_BLOCKED -> {
                // Error or geo-blocked state: only the play button shows
                progressBar?.visibility = View.GONE
                liveIndicator?.visibility = View.GONE
                stopButton?.visibility = View.GONE
                playButton?.setVisibleFaded()
            }

            else -> {
            }
        }
    }

    /**
     * Taps do nothing while listener is null.
     */
    private fun onPlayClick() {
        listener?.onPlay()
    }

    private fun onStopClick() {
        listener?.onStop()
    }

    private fun onLandscapeBackClick() {
        listener?.onLandscapeBack()
    }

}
