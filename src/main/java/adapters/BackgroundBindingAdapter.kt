/*
 * Wraps a nullable colour int in a ColorDrawable and gives null for no colour; toColorDrawable
 * only delegates to colorToDrawable.
 */
package adapters

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable

/**
 * A colour as a background drawable; no colour gives no drawable.
 */
object BackgroundBindingAdapter {
    @JvmStatic
    fun colorToDrawable(color: Int?): Drawable? = color?.let { ColorDrawable(it) }

    @JvmStatic
    fun toColorDrawable(color: Int?): Drawable? = colorToDrawable(color)
}
