/*
 * Holds the views of one list row (an icon, a clickable row layout and a label) with two bindable
 * variables: the row's view holder, which receives clicks, and the presenter that supplies the
 * image and text. MoreItemBinding provides the setters and applies the values.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garbeno.abssstations.ui.component.MoreItemPresenter;
import com.garbeno.abssstations.ui.component.MoreItemViewHolder;

public abstract class MoreItemBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivMore;
    @NonNull
    public final LinearLayout llItemMore;
    @NonNull
    public final TextView tvMore;

    @Bindable
    protected MoreItemViewHolder viewHolder;
    @Bindable
    protected MoreItemPresenter presenter;

    protected MoreItemBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                  ImageView ivMore, LinearLayout llItemMore, TextView tvMore) {
        super(bindingComponent, root, localFieldCount);
        this.ivMore = ivMore;
        this.llItemMore = llItemMore;
        this.tvMore = tvMore;
    }
}
