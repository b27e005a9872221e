/*
 * Data-binding base for a navigation layout that exposes an optional frame container and a nested
 * info view. It also holds an items view model and a navigation listener for a subclass to bind.
 * The constructor stores the two views after passing the rest to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class NavigationBinding extends ViewDataBinding {

    // variables
    @Nullable
    public final android.widget.FrameLayout frameContainer;
    /**
     * Like frameContainer, this nested InfoViewBinding is marked nullable, so callers must check
     * it before use.
     */
    @Nullable
    public final InfoViewBinding infoView;
    protected com.garbeno.abssstations.ui.items.ItemsViewModel viewModel;
    protected com.garbeno.abssstations.ui.navigation.NavListener navListener;

    protected NavigationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout frameContainer
        , InfoViewBinding infoView
        ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.frameContainer = frameContainer;
        this.infoView = infoView;
    }
}
