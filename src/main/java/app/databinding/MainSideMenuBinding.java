/*
 * One class serves both orientations of the side menu layout, so every view field is nullable and
 * each caller has to check it before use. Which views are present depends on the variant that was
 * inflated. getTopBar hides which top bar class is present. The bindable variables are written
 * only by the concrete subclass's setters.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.garbeno.abssstations.ui.items.ItemsViewModel;
import com.garbeno.abssstations.ui.navigation.NavListener;
import com.garbeno.abssstations.view.BaseTopBarView;
import com.garbeno.abssstations.view.TopBarLabelsView;
import com.garbeno.abssstations.view.TopBarListener;
import com.garbeno.abssstations.view.TopBarWithMenuView;

/**
 * Base for the activity_side_menu layout: the drawer with its list, the fragment container and the top
 * bar, which is a TopBarLabelsView under a toolbar in portrait and a TopBarWithMenuView in landscape.
 * Views a variant lacks are null.
 */
public abstract class MainSideMenuBinding extends ViewDataBinding {
    @Nullable
    public final DrawerLayout drawerLayout;
    @Nullable
    public final RecyclerView drawerList;
    @Nullable
    public final FrameLayout frameContainer;
    @Nullable
    public final Toolbar toolbar;
    @Nullable
    public final TopBarLabelsView topBarLabels;
    @Nullable
    public final View topSeparator;
    @Nullable
    public final TopBarWithMenuView topBarWithMenu;

    @Bindable
    protected TopBarListener topBarListener;
    @Bindable
    protected NavListener navListener;
    @Bindable
    protected ItemsViewModel viewModel;

    /**
     * All seven views come from the concrete subclass, which passes null for any view its variant
     * lacks.
     */
    protected MainSideMenuBinding(Object bindingComponent, View root, int localFieldCount,
                                  DrawerLayout drawerLayout, RecyclerView drawerList, FrameLayout frameContainer,
                                  Toolbar toolbar, TopBarLabelsView topBarLabels, View topSeparator,
                                  TopBarWithMenuView topBarWithMenu) {
        super(bindingComponent, root, localFieldCount);
        this.drawerLayout = drawerLayout;
        this.drawerList = drawerList;
        this.frameContainer = frameContainer;
        this.toolbar = toolbar;
        this.topBarLabels = topBarLabels;
        this.topSeparator = topSeparator;
        this.topBarWithMenu = topBarWithMenu;
    }

    /** The variant's top bar. */
    @Nullable
    public BaseTopBarView getTopBar() {
        // The labels bar wins when present. In portrait, topBarLabels is returned. In landscape it
        // is null, so topBarWithMenu is returned. If both are null, the result is null. Both bars
        // share BaseTopBarView, so callers can drive either one the same way.
        return topBarLabels != null ? topBarLabels : topBarWithMenu;
    }

    public abstract void setTopBarListener(@Nullable TopBarListener listener);

    public abstract void setViewModel(@Nullable ItemsViewModel viewModel);
}
