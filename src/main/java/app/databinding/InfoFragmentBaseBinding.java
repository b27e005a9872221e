/*
 * Declares the binding for the fragment_info layout: one RecyclerView reference, a bindable
 * InfoViewModel, and static inflate helpers that build the concrete binding through the data
 * binding library. The three-argument inflate falls through to the four-argument one with the
 * default component, and the subclass implements setViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garbeno.peruredaleluya.R;

import app.info.InfoViewModel;

public abstract class InfoFragmentBaseBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @Bindable
    protected InfoViewModel viewModel;

    protected InfoFragmentBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                      RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable InfoViewModel vm);

    @NonNull
    public static InfoFragmentBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses whatever DataBindingComponent is installed as the default, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static InfoFragmentBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates R.layout.fragment_info under root and adds it to root only when
        // attachToRoot is true.
        return inflateInternal(inflater, R.layout.fragment_info, root, attachToRoot, bindingComponent);
    }
}
