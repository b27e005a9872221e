/*
 * Gives every screen activity a default layout, an empty view-setup hook and two lazily made
 * helpers.
 */
package base

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import com.garbeno.peruredaleluya.R
import navigation.Navigator

/**
 * Base of the main screen: its layout, its texts and the navigator that shows a fragment for each
 * navigation item in the layout's frame_container.
 */
abstract class BaseActivity : AppCompatActivity() {
    /**
     * Built on first read and then reused for the whole life of the activity, so the frame
     * container id is fixed once.
     */
    val navigator: Navigator by lazy { Navigator(this, R.id.frame_container) }

    val messages: Messages by lazy { Messages(this) }

    @LayoutRes
    open fun layoutResource(): Int = R.layout.activity_main

    open fun initViews() {}
}
