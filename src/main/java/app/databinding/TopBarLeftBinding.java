/*
 * Declares no view fields or bindable variables, so the binding offers only the inflated root.
 * inflate passes DataBindingUtil's default component, which is null unless one was set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.garbeno.peruredaleluya.R;

import databinding.NoVariablesBinding;

/**
 * Base for the top_bar_left_view layout, the top bar with its icon on the left; TopBarView looks its views up by id.
 */
public abstract class TopBarLeftBinding extends NoVariablesBinding {
    protected TopBarLeftBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * With attachToRoot false, root only supplies layout params and the caller adds the view; with
     * true, the view is added to root.
     */
    @NonNull
    public static TopBarLeftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.top_bar_left_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
