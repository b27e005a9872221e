/*
 * Custom top bar view that shows a title, a subtitle or running clock, an icon, a play button and
 * a VU meter, and inflates one of two layouts depending on a styled side attribute. The inherited
 * playbackState setter sends each new state to updateForState, which resets the button animation
 * and VU meter and then sets the button image, text animation, chronometer and meter for that
 * state. The timeVisible flag, read once from attributes, decides throughout whether the
 * chronometer or the subtitle is the second line. The child views are bound in the init block, so
 * they are ready before any overridden setter runs.
 */
package com.garbeno.abssstations.view

import android.animation.Animator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Chronometer
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.databinding.ViewDataBinding
import app.databinding.TopBarLeftBinding
import app.databinding.TopBarRightBinding
import util.DownloadableImage
import playback.PlaybackState
import util.IconLoader
import com.garbeno.peruredaleluya.R

class TopBarView(
    context: Context, attrs: AttributeSet
): BaseTopBarView(context, attrs) {

    /**
     * Holds whichever of the two generated bindings was inflated, typed as the common
     * ViewDataBinding.
     */
    private lateinit var binding: ViewDataBinding
    private lateinit var playButton: ImageButton
    private lateinit var iconView: ImageView
    private lateinit var titleView: TextView
    private lateinit var subtitleView: TextView
    private lateinit var timeView: Chronometer
    private lateinit var vuMeter: VUView
    /**
     * Milliseconds from showing the meter to its first queued level update.
     */
    internal val vuDelay = 70L
    internal val vuView: VUView get() = vuMeter
    private var timeVisible = false
    private var side = TopBarSide.START
    private val vuHandler = Handler(Looper.getMainLooper())

    init {
        initAttributes(attrs, 0)
    }

    /**
     * The styled attribute index is used directly as a TopBarSide ordinal, so it must be a valid
     * ordinal, or values() indexing throws. When the attribute is absent it defaults to 0, which
     * is START. The TypedArray is recycled immediately after the two reads and must not be used
     * after that.
     */
    private fun initAttributes(attrs: AttributeSet, defStyle: Int) {

        // Load attributes
        context.obtainStyledAttributes(attrs, R.styleable.TopBarView, defStyle, 0).let { a ->
            side = TopBarSide.values()[a.getInt(R.styleable.TopBarView_side, 0)]
            timeVisible = a.getBoolean(R.styleable.TopBarView_showTime, false)
            a.recycle()
        }

        // Inflate layout
        val inflater = LayoutInflater.from(context)
        // START selects the left layout and every other side selects the right one, and both are
        // attached to this view. Both layouts must contain all six ids below, or assigning a
        // missing view to these non-null fields fails.
        binding = when (side) {
            TopBarSide.START -> TopBarLeftBinding.inflate(inflater, this, true)
            else -> TopBarRightBinding.inflate(inflater, this, true)
        }

        // Initialize views
        binding.root.run {
            titleView = findViewById(R.id.tvTitle)
            subtitleView = findViewById(R.id.tvSubtitle)
            timeView = findViewById(R.id.tvTime)
            vuMeter = findViewById(R.id.vuView)
            iconView = findViewById(R.id.ivIcon)
            playButton = findViewById(R.id.btnPlay)
        }

        titleView.isAllCaps = true
        // The time and subtitle start fully transparent and only fade in through
        // animateTexts(true) when playback starts.
        timeView.alpha = 0.0f
        subtitleView.alpha = 0.0f

        vuMeter.setMaximalValue(100)

        if(timeVisible) {
            subtitleView.visibility = GONE
            timeView.visibility = VISIBLE
        } else {
            subtitleView.visibility = VISIBLE
            timeView.visibility = GONE
        }
    }

    /**
     * Sets the listener notified when the play button is clicked.
     */

    override var listener: TopBarListener?
        get() = super.listener
        set(value) {
        // The click handler reads mListener when the click happens instead of capturing value, so
        // it always calls whichever listener the base class holds at that moment.
        super.listener = value
        if (value == null) {
            playButton.setOnClickListener(null)
        } else {
            playButton.setOnClickListener {
                mListener?.onPlayToggled(
                    false
                )
            }
        }
    }

    /**
     * Update all components for the new state of playback.
     */

    private fun updateForState(state: PlaybackState) {

        // reset
        cancelButtonAnimation()
        // Each call first clears the previous state's button rotation and VU meter, so the
        // branches below only have to switch on what their state needs.
        setVuMeterVisible(false)

        // prevent double-tap
        playButton.apply {
            isEnabled = false; }

        // update managed components for given state
        when (state) {
            PlaybackState.PLAYING -> {
                playButton.setImageResource(R.drawable.selector_stopbutton)
                setVuMeterVisible(true)
                animateTexts(true)
                startTimer()
            }
            // LOADING does not call animateTexts, so the texts stay where the previous state left
            // them.
            PlaybackState.LOADING -> {
                playButton.setImageResource(R.drawable.selector_loadingbutton)
                startLoadingAnimation()
                stopTimer()
            }
            PlaybackState.UNKNOWN, PlaybackState.IDLE -> {
                playButton.setImageResource(R.drawable.selector_playbutton)
                animateTexts(false)
                stopTimer()
            }
            else -> {}
        }

        // allow for next tap after a short delay
        mHandler.postDelayed(
            {
                // The button is re-enabled 600 ms after the last state change, and each change
                // queues its own re-enable on mHandler.
                playButton.isEnabled = true
            },
            600
        )
    }

    /**
     * Animates the title and subtitle (or time).
     */

    private fun animateTexts(visible: Boolean) {

        // Example: with a title height of 40 and a second-line height of 30, showing moves the
        // title to -20 and the second line to +15 at alpha 1, while hiding returns both to 0 at
        // alpha 0. Heights are 0 before the first layout pass, so no offset is applied then.
        val restY = 0.0f
        val titleHeight = titleView.height
        val subtitleHeight = if(timeVisible) timeView.height else subtitleView.height
        val delta = subtitleHeight / 2.0f
        val titleY = if (visible) restY - (titleHeight / 2.0f) else restY
        val subtitleY = if (visible) restY + delta else restY
        val targetAlpha = if (visible) 1.0f else 0.0f

        titleView.animate()
            .translationY(titleY)
            .setDuration(300L)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                // The title text is refreshed from the presenter only once the move finishes.
                override fun onAnimationEnd(animation: Animator) {
                    titleView.text = mPresenter?.title
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })

        if(timeVisible) {
            // The chronometer fades and moves without an end listener, so its displayed time comes
            // only from startTimer and stopTimer.
            ViewCompat.animate(timeView)
                .alpha(targetAlpha)
                .translationY(subtitleY)
                .setDuration(300L)
                .setInterpolator(AccelerateDecelerateInterpolator())

        } else {
            subtitleView.animate()
                .translationY(subtitleY)
                .alpha(targetAlpha)
                .setDuration(300L)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        subtitleView.text = mPresenter?.subtitle
                    }
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
        }
    }

    /**
     * Cancels button rotation animation.
     */

    private fun cancelButtonAnimation() {
        // Because the loading rotation repeats forever, this cancel in updateForState is what
        // stops it when the state changes.
        playButton.animation?.cancel()
    }

    /**
     * Starts the endlessly repeating loading animation on the play button.
     */

    private fun startLoadingAnimation() {
        val rotateAnimation: Animation =
            AnimationUtils.loadAnimation(context, R.anim.refresh_rotate)
        rotateAnimation.repeatCount = Animation.INFINITE
        playButton.startAnimation(rotateAnimation)
    }

    /**
     * Starts the chronometer.
     */

    private fun startTimer() {
        if(!timeVisible)
            return
        // Resetting the base to the current elapsed-realtime makes the clock count up from zero
        // every time playback starts.
        timeView.base = SystemClock.elapsedRealtime()
        timeView.start()
    }

    /**
     * Stop the chronometer.
     */

    private fun stopTimer() {
        if(!timeVisible)
            return
        // Stopping only freezes the display, and the base is reset only on the next start.
        timeView.stop()
    }

    /**
     * Ensure that newly received playback state is reflected in the view.
     */

    override var playbackState: PlaybackState
        get() = super.playbackState
        set(state) {
        super.playbackState = state
        // The state is stored through the base class and read back from mPlaybackState. Every
        // assignment reruns the full reset and animation, even when the state is unchanged.
        updateForState(mPlaybackState)
    }

    /**
     * Update display with updated metadata.
     */

    override var presenter: TopBarPresenterData?
        get() = super.presenter
        set(data) {
        super.presenter = data
        titleView.text = title
        subtitleView.text = subtitle
        // When data is null, the icon is loaded from a DownloadableImage built from null and 0
        // instead.
        IconLoader.load(iconView, data?.downloadableImage
            ?: DownloadableImage(null, 0))
    }

    /**
     * Update visibility of VU meter.
     */

    private fun setVuMeterVisible(visible: Boolean) {
        if(visible) {
            // The first VU update runs 70 ms after the meter is shown. vuLevelUpdater is
            // declared after the init block, so it must not be used from initAttributes.
            vuHandler.postDelayed(vuLevelUpdater, vuDelay)
            vuMeter.visibility = VISIBLE
        } else {
            // Removes every pending callback and message on vuHandler, including a queued VU
            // update, so no update runs after the meter is hidden.
            vuHandler.removeCallbacksAndMessages(null)
            vuMeter.visibility = GONE
        }
    }

    // posted while playing to update the VU meter
    private val vuLevelUpdater = VuLevelUpdater(this)
}
