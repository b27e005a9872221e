package com.garbeno.abssstations.view

/**
 * Top bar click events are reported to this interface.
 */
interface TopBarListener {

    /**
     * Called when the play button is clicked.
     */
    fun onPlayToggled(wasPlaying: Boolean)

    /**
     * Called when the menu button is clicked.
     */
    fun onMenuClicked()
}
