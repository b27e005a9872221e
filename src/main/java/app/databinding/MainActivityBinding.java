/*
 * The three views are fixed at construction and are never null. The view model and the top bar
 * listener are bindable variables that only the concrete subclass stores, through its setters;
 * this class has no getters or inflate method of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import databinding.RebindAllBinding;

import com.garbeno.abssstations.ui.items.ItemsViewModel;
import com.garbeno.abssstations.view.TopBarListener;
import com.garbeno.abssstations.view.TopBarView;

import navigation.NavigationBar;

/**
 * Base for the activity_main layout: the top bar, the fragment container and the navigation bar.
 */
public abstract class MainActivityBinding extends RebindAllBinding {
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final NavigationBar navigationView;
    @NonNull
    public final TopBarView topBar;

    /**
     * Null until the subclass's setter stores a value.
     */
    @Bindable
    protected ItemsViewModel viewModel;
    @Bindable
    protected TopBarListener listener;

    /**
     * The concrete binding passes in the three views it found in the layout; localFieldCount goes
     * to the superclass unchanged.
     */
    protected MainActivityBinding(Object bindingComponent, View root, int localFieldCount,
                                  FrameLayout frameContainer, NavigationBar navigationView, TopBarView topBar) {
        super(bindingComponent, root, localFieldCount);
        this.frameContainer = frameContainer;
        this.navigationView = navigationView;
        this.topBar = topBar;
    }

    public abstract void setViewModel(@Nullable ItemsViewModel viewModel);

    public abstract void setListener(@Nullable TopBarListener listener);
}
