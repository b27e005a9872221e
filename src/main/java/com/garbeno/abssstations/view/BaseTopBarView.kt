/*
 * Keeps the presenter, listener and playback state in protected fields behind open properties.
 * Subclasses override a property, store the value through super, then update their own views.
 * Title and subtitle come from the presenter, or else from string resources.
 */
package com.garbeno.abssstations.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import com.garbeno.peruredaleluya.R
import playback.PlaybackState

/**
 * Holds the presenter, listener and playback state shared by the top bar views.
 */
abstract class BaseTopBarView(
    context: Context, attrs: AttributeSet
) : FrameLayout(context, attrs) {

    protected var mPresenter: TopBarPresenterData? = null

    protected var mListener: TopBarListener? = null

    protected var mPlaybackState: PlaybackState = PlaybackState.IDLE

    /**
     * Bound to the main looper, so posted work runs on the UI thread whatever thread posts it.
     */
    protected val mHandler = Handler(Looper.getMainLooper())

    open var presenter: TopBarPresenterData?
        get() = mPresenter
        set(value) {
            mPresenter = value
        }

    open var listener: TopBarListener?
        get() = mListener
        set(value) {
            mListener = value
        }

    open var playbackState: PlaybackState
        get() = mPlaybackState
        set(state) {
            mPlaybackState = state
        }

    /**
     * Uses the live indicator string when the presenter gives no subtitle, and an empty string if
     * the context is null.
     */
    val subtitle: String
        get() = mPresenter?.subtitle ?: context?.getString(R.string.live_indicator) ?: ""

    val title: String
        get() = mPresenter?.title ?: context?.getString(R.string.app_name) ?: ""

    init {
        initAttributes(attrs, 0)
    }

    private fun initAttributes(attrs: AttributeSet, defStyle: Int) {
    }
}
