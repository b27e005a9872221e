/*
 * Declares the binding for the side_menu_item layout: a clickable content row and a text view for
 * the item title. It also has three bindable variables: a NavItemListener handler, the NavItem
 * shown and its Integer position. The subclass implements the three setters, and the inflate
 * helpers require a parent ViewGroup and pass through the attach flag and binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garbeno.peruredaleluya.R;

import navigation.NavItem;
import app.nav.NavItemListener;

public abstract class SideMenuItemBaseBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout content;
    @NonNull
    public final TextView stationName;

    @Bindable
    protected NavItemListener handler;
    @Bindable
    protected NavItem presenter;
    @Bindable
    protected Integer position;

    protected SideMenuItemBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                      LinearLayout content, TextView stationName) {
        super(bindingComponent, root, localFieldCount);
        this.content = content;
        this.stationName = stationName;
    }

    public abstract void setHandler(@Nullable NavItemListener vm);
    public abstract void setPosition(@Nullable Integer vm);
    public abstract void setPresenter(@Nullable NavItem vm);

    /**
     * Delegates using the default DataBindingComponent.
     */
    @NonNull
    public static SideMenuItemBaseBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SideMenuItemBaseBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is false, the inflated root takes layout params from root but is not
        // added to it.
        return inflateInternal(inflater, R.layout.side_menu_item, root, attachToRoot, bindingComponent);
    }
}
