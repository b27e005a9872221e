/*
 * Two sides only, so a when over them can be exhaustive.
 */
package com.garbeno.abssstations.view

/**
 * The side of the top bar its icon stands on.
 */
enum class TopBarSide {
    START, END
}
