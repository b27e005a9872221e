/*
 * Binds the main layout by running bind() in full whenever either variable is set. Each setter
 * stores the value, notifies property observers and calls invalidateAll. bind() re-registers both
 * of the view model's LiveData on every pass, copies their current values to the top bar and the
 * root background, and sets the top bar's listener again.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.garbeno.abssstations.ui.items.ItemsViewModel;
import com.garbeno.abssstations.view.TopBarListener;
import com.garbeno.abssstations.view.TopBarPresenterData;
import com.garbeno.abssstations.view.TopBarView;
import com.garbeno.peruredaleluya.R;

import adapters.BackgroundBindingAdapter;
import app.databinding.MainActivityBinding;
import navigation.NavigationBar;

/**
 * Binding of the activity_main layout: the view model's top bar presenter and background colour
 * (observed), and the top bar's listener.
 */
public class ActivityMainBinding extends MainActivityBinding {
    /**
     * Maps view ids to slots in the bindings array. The slot numbers must match the casts in the
     * private constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.frame_container, 1);
        sViewsWithIds.put(R.id.navigationView, 2);
        sViewsWithIds.put(R.id.topBar, 3);
    }

    public ActivityMainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps four slots; the private constructor reads slots 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ActivityMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // two observed LiveData: 0 the top bar presenter, 1 the background colour
        super(bindingComponent, root, 2, (FrameLayout) bindings[1], (NavigationBar) bindings[2], (TopBarView) bindings[3]);
        // Clears the root's tag before setRootTag stores this binding on it.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 14 sets the view model and id 7 the listener. Any other id returns false, telling the
        // caller the variable was not taken.
        if (14 == variableId) {
            setViewModel((ItemsViewModel) variable);
        } else if (7 == variableId) {
            setListener((TopBarListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable ItemsViewModel viewModel) {
        this.viewModel = viewModel;
        notifyPropertyChanged(14);
        invalidateAll();
    }

    @Override
    public void setListener(@Nullable TopBarListener listener) {
        this.listener = listener;
        notifyPropertyChanged(7);
        invalidateAll();
    }

    @Override
    protected void bind() {
        ItemsViewModel viewModel = this.viewModel;
        LiveData<TopBarPresenterData> presenter = viewModel == null ? null : viewModel.getTopViewPresenter();
        LiveData<Integer> color = viewModel == null ? null : viewModel.getBackgroundColor();
        // Registering null drops the observer on the old LiveData, so a cleared view model stops
        // updating the screen.
        updateLiveDataRegistration(0, presenter);
        updateLiveDataRegistration(1, color);
        topBar.setListener(listener);
        // Gets null when there is no view model or the presenter has no value yet.
        topBar.setPresenter(presenter == null ? null : presenter.getValue());
        getRoot().setBackground(BackgroundBindingAdapter.colorToDrawable(color == null ? null : color.getValue()));
    }
}
