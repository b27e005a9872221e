/*
 * Abstract base for the stations list binding. It holds the RecyclerView and the bindable
 * StationsViewModel, and leaves setViewModel to the subclass. inflate creates the binding for
 * fragment_stations through inflateInternal with the default component.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.garbeno.peruredaleluya.R;

import app.station.StationsViewModel;

/**
 * Base for the fragment_stations layout: the list of stations and its view model.
 */
public abstract class FragmentStationsBaseBinding extends RebindAllBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @Bindable
    protected StationsViewModel viewModel;

    /**
     * localFieldCount is passed through to RebindAllBinding. It sets how many observed slots the
     * subclass may register.
     */
    protected FragmentStationsBaseBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    @Nullable
    public StationsViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(@Nullable StationsViewModel viewModel);

    @NonNull
    public static FragmentStationsBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated view is added to root. The returned binding is
        // whichever one the default component builds for this layout.
        return inflateInternal(inflater, R.layout.fragment_stations, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
