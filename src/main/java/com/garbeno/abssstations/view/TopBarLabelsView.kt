/*
 * Drives a top bar that shows a play button with a title, a subtitle or a running timer, and a
 * metadata label, all changed by playback state. Setting playbackState picks the button image,
 * starts or stops the loading spin and the timer, and fades the labels in or out through
 * animateLabels. The label animations and the button's re-enable share one delay. Setting listener
 * wires the button click, and setting presenter copies the title and subtitle texts into the
 * labels.
 */
package com.garbeno.abssstations.view

import android.animation.Animator
import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import app.databinding.TopBarLabelsBinding
import com.garbeno.peruredaleluya.R
import playback.PlaybackState

class TopBarLabelsView(context: Context, attrs: AttributeSet): BaseTopBarView(context, attrs) {

    private lateinit var binding: TopBarLabelsBinding
    /**
     * Milliseconds; used both as the start delay of the label animations and as the time the play
     * button stays disabled after a state change.
     */
    private val animationDelay = 600L

    init {
        initAttributes(attrs, 0)
    }

    private fun initAttributes(attrs: AttributeSet, defStyleAttr: Int) {
        // Inflate the layout
        val inflater = LayoutInflater.from(context)
        // Attaching to this view adds the inflated layout as its children, so every binding field
        // below refers to a child of this view.
        binding = TopBarLabelsBinding.inflate(inflater, this, true)

        binding.topbarlabelsTitle.isAllCaps = true

        // Default visibility
        binding.tvSubtitle.apply {
            // Labels start fully transparent and invisible, so the first show animation fades them
            // in from zero.
            alpha = 0f
            visibility = View.INVISIBLE
        }
        binding.tvTime.apply {
            alpha = 0f
            visibility = View.INVISIBLE
        }
        binding.topbarlabelsMetadata.apply {
            alpha = 0f
            visibility = View.INVISIBLE
        }
        binding.btnPlay.apply {
            visibility = View.VISIBLE
        }

    }

    private fun clearAnimations() {
        binding.btnPlay.clearAnimation()
        binding.topbarlabelsTitle.clearAnimation()
        binding.tvSubtitle.clearAnimation()
        binding.tvTime.clearAnimation()
        binding.topbarlabelsMetadata.clearAnimation()
    }

    private fun animateLabels(show: Boolean) {

        // Halved heights set the vertical offsets: a 40 px title and a 30 px subtitle give offsets
        // of -20 and +15, spreading the two lines apart.
        val titleHeight = binding.topbarlabelsTitle.measuredHeight
        val subtitleHeight = if (chronometerEnabled)
            binding.tvTime.height else binding.tvSubtitle.height
        val metadataHeight = binding.topbarlabelsMetadata.measuredHeight

        var titleTranslation = 0f - (titleHeight / 2f)
        var subtitleTranslation = 0f + (subtitleHeight / 2f)
        val targetAlpha = if (show) 1f else 0f
        // Hiding moves both labels back to their layout position instead of offsetting them.
        if (!show) {
            titleTranslation = 0f
            subtitleTranslation = 0f
        }

        // The title always animates to full opacity whatever show is, and takes the presenter's
        // title text once the animation ends.
        binding.topbarlabelsTitle.animate()
            ?.setStartDelay(animationDelay)
            ?.translationY(titleTranslation)
            ?.setDuration(300)
            ?.alpha(1f)
            ?.setInterpolator(AccelerateDecelerateInterpolator())
            ?.setListener(object: Animator.AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    binding.topbarlabelsTitle.text = mPresenter?.title
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }

            })

        // The lambda is called at once; it makes exactly one of the timer or the subtitle visible
        // and returns that view as the one to animate.
        val subtitleView = {
            if (chronometerEnabled) {
                binding.tvTime.visibility = View.VISIBLE
                binding.tvSubtitle.visibility = View.INVISIBLE
                binding.tvTime
            } else {
                binding.tvTime.visibility = View.INVISIBLE
                binding.tvSubtitle.visibility = View.VISIBLE
                binding.tvSubtitle
            }
        }()

        // The check guards the whole chained call, so a view already at the target opacity is not
        // animated again on a repeated state.
        if (subtitleView.alpha != targetAlpha )
        subtitleView.animate()
            ?.translationY(subtitleTranslation)
            ?.setStartDelay(animationDelay)
            ?.setDuration(300)
            ?.alpha(targetAlpha)
            ?.setInterpolator(AccelerateDecelerateInterpolator())
            ?.setListener(object: Animator.AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Only when the timer is shown is the hidden subtitle's text refreshed from
                    // the presenter.
                    if (chronometerEnabled) binding.tvSubtitle.text = mPresenter?.subtitle
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }

            })

    }

    private fun startChronometer() {
        if (!chronometerEnabled) return
        // Resetting the base to the current time makes the timer count from zero each time
        // playback starts.
        binding.tvTime.base = SystemClock.elapsedRealtime()
        binding.tvTime.start()
    }

    private fun stopChronometer() {
        if (!chronometerEnabled) return
        binding.tvTime.stop()
    }

    private fun startLoadingAnimation() {
        // An infinite repeat count spins until cancelLoadingAnimation.
        val loadAnim = AnimationUtils.loadAnimation(context, R.anim.refresh_rotate).apply { repeatCount = Animation.INFINITE }
        binding.btnPlay.startAnimation(loadAnim)
    }

    private fun cancelLoadingAnimation() {
        // Cancels only the animation attached to the button, if one is attached.
        binding.btnPlay.animation?.cancel()
    }

    var chronometerEnabled = false
        set(value) {
            field = value
            // Disabling the timer removes it from the layout (GONE), not just hides it.
            binding.tvTime.visibility = if (value) View.VISIBLE else View.GONE
        }

    override var listener: TopBarListener?
        get() = super.listener
        set(value) {
        super.listener = value
        if (value == null) {
            binding.btnPlay.setOnClickListener(null)
        } else {
            binding.btnPlay.setOnClickListener {
                // Clears pending label and button animations before reporting the toggle with
                // false.
                clearAnimations()
                mListener?.onPlayToggled(false)
            }
        }
    }

    override var playbackState: PlaybackState
        get() = super.playbackState
        set(value) {
        super.playbackState = value
        // Every state change stops the loading spin and disables the button first; the posted task
        // below enables it again after animationDelay.
        cancelLoadingAnimation()
        binding.btnPlay.isEnabled = false
        when(value) {
            PlaybackState.IDLE, PlaybackState.UNKNOWN -> {
                binding.btnPlay.setImageResource(R.drawable.selector_playbutton)
                animateLabels(false)
                stopChronometer()
            }
            PlaybackState.LOADING -> {
                binding.btnPlay.setImageResource(R.drawable.selector_loadingbutton)
                startLoadingAnimation()
                stopChronometer()
            }
            PlaybackState.PLAYING -> {
                binding.btnPlay.setImageResource(R.drawable.selector_stopbutton)
                // Posting defers the animation until after layout, so animateLabels reads measured
                // heights that are already set.
                binding.topbarlabelsMetadata.post {
                    animateLabels(true)
                }
                startChronometer()
            }
            else -> {}
        }
        mHandler.postDelayed({
            binding.btnPlay.isEnabled = true
        }, animationDelay)
    }

    override var presenter: TopBarPresenterData?
        get() = super.presenter
        set(value) {
        super.presenter = value
        // Texts are copied right away, without animation, each time a presenter is set.
        binding.topbarlabelsTitle.text = title
        binding.tvSubtitle.text = subtitle
    }
}
