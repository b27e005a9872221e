/*
 * Declares the binding for the fragment_more layout, with one RecyclerView and a bindable
 * MoreViewModel, plus inflate helpers that build it without a parent. The subclass implements
 * setViewModel, and the one-argument inflate delegates to the two-argument one with the default
 * binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garbeno.peruredaleluya.R;

import app.more.MoreViewModel;

public abstract class MoreFragmentBaseBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @Bindable
    protected MoreViewModel viewModel;

    protected MoreFragmentBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                      RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable MoreViewModel vm);

    @NonNull
    public static MoreFragmentBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MoreFragmentBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent and attachToRoot false, the root is neither attached nor given parent
        // layout params, so the caller must add it to a container.
        return inflateInternal(inflater, R.layout.fragment_more, null, false, bindingComponent);
    }
}
