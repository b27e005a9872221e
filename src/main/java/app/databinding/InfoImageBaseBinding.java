/*
 * Holds the three views of an info image item (the wallpaper image, its container and a separator)
 * plus a bindable InfoImagePresenter. No abstract setter is declared here, so setPresenter exists
 * only on the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garbeno.abssstations.ui.component.InfoImagePresenter;

public abstract class InfoImageBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView wallpaper;
    @NonNull
    public final LinearLayout imageContainer;
    @NonNull
    public final View separator;

    @Bindable
    protected InfoImagePresenter presenter;

    protected InfoImageBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                   ImageView wallpaper, LinearLayout imageContainer, View separator) {
        super(bindingComponent, root, localFieldCount);
        this.wallpaper = wallpaper;
        this.imageContainer = imageContainer;
        this.separator = separator;
    }
}
