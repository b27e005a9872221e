/*
 * Gives fixed app colours parsed from hex strings, and the placeholder drawable id.
 */
package com.garbeno.abssstations.ui.items

import android.graphics.Color
import com.garbeno.peruredaleluya.R

/**
 * The app's own colours and the drawable its channel images show until they are downloaded; a channel's
 * colours take their place where it gives them.
 */
class Theme {
    /**
     * Parsed again on every call; a six-digit hex gives full alpha.
     */
    fun primaryColor(): Int = Color.parseColor("#1E3A5F")

    fun secondaryColor(): Int = Color.parseColor("#F5B700")

    fun imagePlaceholder(): Int = R.drawable.image_placeholder
}
