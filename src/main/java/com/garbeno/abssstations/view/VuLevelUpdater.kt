/*
 * Sets a random level from 0 to 100, then reposts itself after vuDelay, repeating indefinitely.
 */
package com.garbeno.abssstations.view

import java.util.Random

/**
 * Simulates updating a VU meter.
 */
class VuLevelUpdater(private val topBarView: TopBarView) : Runnable {
    override fun run() {
        val level = Random().nextInt(101)
        topBarView.vuView.setLevel(level)
        topBarView.handler.postDelayed(this, topBarView.vuDelay)
    }
}
