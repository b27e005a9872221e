/*
 * Static helpers, exposed to Java through JvmStatic, that set an image resource or a horizontal
 * alignment on a view.
 */
package com.garbeno.abssstations.binding

import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes

/**
 * View attributes the bindings set.
 */
object ViewAttributeAdapter {
    /** 0 clears the image. */
    @JvmStatic
    fun setImageResource(view: ImageView, @DrawableRes resource: Int) = view.setImageResource(resource)

    @JvmStatic
    fun setCentered(view: TextView, centered: Boolean) {
        // This replaces any vertical gravity as well; START follows the layout direction.
        view.gravity = if (centered) Gravity.CENTER_HORIZONTAL else Gravity.START
    }
}
