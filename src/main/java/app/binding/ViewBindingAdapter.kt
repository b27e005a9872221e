/*
 * Pushes bound values into views. Nothing happens when the view lacks the expected adapter or when
 * the image is null.
 */
package app.binding

import android.widget.ImageView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.more.MoreAdapter
import com.garbeno.abssstations.component.InfoPresenter
import com.garbeno.abssstations.ui.component.MoreItemPresenter
import com.google.android.material.textfield.TextInputLayout
import util.DownloadableImage
import util.IconLoader

/**
 * What the bindings set on lists, images and input fields.
 */
object ViewBindingAdapter {
    /**
     * The cast checks only the adapter's class, not its item type. A null list clears the shown
     * rows.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun setPresenters(view: RecyclerView, presenters: List<InfoPresenter>?) {
        (view.adapter as? ListAdapter<InfoPresenter, *>)?.submitList(presenters)
    }

    @JvmStatic
    fun setMoreItems(view: RecyclerView, items: List<MoreItemPresenter>?) {
        (view.adapter as? MoreAdapter)?.submitList(items)
    }

    @JvmStatic
    fun loadImage(view: ImageView, image: DownloadableImage?) {
        // A null image leaves the view showing whatever it already had.
        image?.let { IconLoader.load(view, it) }
    }

    /** An empty error clears the field's error. */
    @JvmStatic
    fun setErrorText(view: TextInputLayout, error: String?) {
        // For example, both "" and null clear the error, while "Required" shows it.
        view.error = error?.takeIf { it.isNotEmpty() }
    }
}
