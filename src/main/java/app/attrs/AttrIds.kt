package app.attrs

import com.garbeno.peruredaleluya.R

/**
 * The top bar views' attributes: index 0 shows the time, index 1 is the side the icon stands on.
 */
object AttrIds {
    @JvmField
    val TopBarView: IntArray = R.styleable.TopBarView
}
