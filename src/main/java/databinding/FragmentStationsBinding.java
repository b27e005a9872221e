/*
 * Binding of the stations list. setViewModel stores the model, notifies and calls invalidateAll.
 * bind() reads the model's items LiveData, registers it in slot 0 and hands its current list to
 * ViewBindingAdapter.setPresenters.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.binding.ViewBindingAdapter;
import app.station.StationPresenter;
import app.station.StationsViewModel;

/**
 * Binding of the fragment_stations layout: the list shows the view model's stations (observed).
 */
public class FragmentStationsBinding extends FragmentStationsBaseBinding {

    public FragmentStationsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot and no id map: the RecyclerView is the root view itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private FragmentStationsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (RecyclerView) bindings[0]);
        recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (14 == variableId) {
            setViewModel((StationsViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable StationsViewModel viewModel) {
        this.viewModel = viewModel;
        notifyPropertyChanged(14);
        invalidateAll();
    }

    @Override
    protected void bind() {
        LiveData<List<StationPresenter>> items = viewModel == null ? null : viewModel.getItems();
        // Registering null when there is no view model drops any LiveData from a previous model.
        updateLiveDataRegistration(0, items);
        // Passes null when there is no view model, no LiveData or no value yet.
        ViewBindingAdapter.setPresenters(recyclerView, items == null ? null : items.getValue());
    }
}
