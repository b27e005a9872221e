package com.garbeno.abssstations.view

import android.animation.Animator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.view.ViewCompat
import com.garbeno.peruredaleluya.R
import app.databinding.TopBarBinding
import playback.PlaybackState

/**
 * Top bar with menu and play buttons. An attribute chooses whether a chronometer or the subtitle
 * text is shown.
 */
class TopBarWithMenuView(
    context: Context, attrs: AttributeSet
) : BaseTopBarView(context, attrs) {
    private var binding: TopBarBinding? = null

    /**
     * Displays a chronometer. If this is false, it shows the subtitle text instead.
     */
    private var useChronometer = false

    init {
        initAttributes(attrs, 0)
    }

    private fun initAttributes(attrs: AttributeSet, defStyle: Int) {
        val a = context.obtainStyledAttributes(
            attrs, R.styleable.TopBarView, defStyle, 0
        )
        // The chronometer flag defaults to false when the attribute is absent.
        useChronometer = a.getBoolean(
            R.styleable.TopBarView_showTime,
            false
        )
        // The typed array is released before inflation and must not be read after this.
        a.recycle()
        binding = TopBarBinding.inflate(
            LayoutInflater.from(context),
            this, true
        )
        binding?.titleView?.isAllCaps = true
        // The subtitle and logo start fully transparent. They fade in only when playback reaches
        // PLAYING.
        binding?.subtitleView?.alpha = 0.0f
        binding?.logoView?.alpha = 0.0f
        if (useChronometer) {
            // Display chronometer instead of subtitle
            binding?.subtitleView?.visibility = GONE
            binding?.chronometer?.visibility = VISIBLE
        } else {
            binding?.subtitleView?.visibility = VISIBLE
            binding?.chronometer?.visibility = GONE
        }
    }

    /**
     * A null state matches no branch. The icon stays as it was, but the button is still disabled
     * and then re-enabled.
     */
    private fun updateButtonState(state: PlaybackState?) {
        // Button stays disabled for a short time after a state change
        binding?.playButton?.isEnabled = false
        when (state) {
            PlaybackState.IDLE, PlaybackState.UNKNOWN -> {
                binding?.playButton?.setImageResource(R.drawable.selector_playbutton)
                animateTitleVisibility(false)
                stopChronometer()
            }
            PlaybackState.LOADING -> {
                binding?.playButton?.setImageResource(R.drawable.selector_loadingbutton)
                animateTitleVisibility(false)
                stopChronometer()
            }
            PlaybackState.PLAYING -> {
                binding?.playButton?.setImageResource(R.drawable.selector_stopbutton)
                animateTitleVisibility(true)
                startChronometer()
            }
            else -> {}
        }
        // Re-enables the play button 600 ms later on the main looper, so taps during a state
        // change are ignored.
        mHandler.postDelayed(Runnable { enableButton() }, 600)
    }

    /**
     * Example: with a 48 px title and a 40 px logo, showing moves the title to -24, moves the logo
     * to +20 and fades the subtitle and logo to 1. Hiding returns both to 0 and the subtitle and
     * logo to alpha 0. Before layout the heights are 0, so nothing moves.
     */
    private fun animateTitleVisibility(showSubtitle: Boolean) {
        var animationDirection = 0f
        val startPos = 0f
        val endAlpha: Float
        val endPosition: Float
        val logoEndPosition: Float
        val titleViewHeight = binding?.titleView?.height ?: 0
        val logoHeight = binding?.logoView?.height ?: 0
        if (showSubtitle) {
            // Move the title up and fade in the logo
            animationDirection = -1f
            endAlpha = 1.0f
            endPosition = startPos + animationDirection * (titleViewHeight / 2f)
            logoEndPosition = startPos + logoHeight / 2f
        } else {
            // Move the title and logo back to the original location
            endAlpha = 0.0f
            endPosition = startPos
            logoEndPosition = startPos
        }
        // The title text is refreshed from mPresenter only when this translation ends. Setting the
        // listener replaces any earlier one.
        binding?.titleView?.animate()
            ?.translationY(endPosition)
            ?.setDuration(300)
            ?.setInterpolator(AccelerateDecelerateInterpolator())
            ?.setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {}
                override fun onAnimationEnd(animator: Animator) {
                    binding?.titleView?.text = mPresenter?.title
                }

                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationRepeat(animator: Animator) {}
            })

        binding?.titleView?.let {
            ViewCompat.animate(it)
                .translationY(endPosition).setDuration(300).alpha(1.0f)
                .setInterpolator(AccelerateDecelerateInterpolator())
        }


        binding?.subtitleView?.let {
            ViewCompat.animate(it).alpha(endAlpha).setDuration(300)
        }

        binding?.logoView?.let {
            ViewCompat.animate(it).alpha(endAlpha)
                .translationY(logoEndPosition).setDuration(300)
                .setInterpolator(AccelerateDecelerateInterpolator())
        }
    }

    private fun startChronometer() {
        // Does nothing when the chronometer is not shown.
        if (!useChronometer) return
        // Counting restarts from zero each time playback starts.
        binding?.chronometer?.base = SystemClock.elapsedRealtime()
        binding?.chronometer?.start()
    }

    private fun stopChronometer() {
        if (!useChronometer) return
        binding?.chronometer?.stop()
    }

    private fun enableButton() {
        binding?.playButton?.isEnabled = true
    }

    private fun onMenuClick() {
        if (mListener != null) {
            mListener!!.onMenuClicked()
        }
    }

    private fun onPlayButtonClick() {
        if (mListener != null) {
            // Always reports false for wasPlaying, whatever the current state.
            mListener!!.onPlayToggled(false)
        }
    }

    /**
     * Menu and play button click events are sent to this listener if set.
     */
    override var listener: TopBarListener?
        get() = super.listener
        set(newListener) {
            super.listener = newListener
            // With no listener, taps no longer reach the click handlers.
            if (newListener == null) {
                binding?.menuButton?.setOnClickListener(null)
                binding?.playButton?.setOnClickListener(null)
            } else {
                binding?.menuButton?.setOnClickListener { onMenuClick() }
                binding?.playButton?.setOnClickListener { onPlayButtonClick() }
            }
        }

    /**
     * Sets the playback state of the player view widget.
     * Updates relevant properties to reflect the state.
     *
     * @param state the state of playback
     */
    override var playbackState: PlaybackState
        get() = super.playbackState
        set(state) {
            super.playbackState = state
            // Posted to the main looper, so the setter may be called from any thread. The queued
            // task reads mPlaybackState when it runs, not the state passed here.
            Handler(Looper.getMainLooper()).post {
                updateButtonState(
                    mPlaybackState
                )
            }
        }

    /**
     * Presenter describes the metadata to show in the view.
     */
    override var presenter: TopBarPresenterData?
        get() = super.presenter
        set(newPresenter) {
            super.presenter = newPresenter
            // Shows an empty string when there is no presenter, unlike the base title fallback.
            binding?.titleView?.text = newPresenter?.title ?: ""
            binding?.subtitleView?.text = newPresenter?.subtitle ?: ""
        }

}
