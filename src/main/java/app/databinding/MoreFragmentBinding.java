/*
 * Feeds the item list of a MoreViewModel to the fragment's RecyclerView through
 * ViewBindingAdapter.setMoreItems. The list LiveData is observed in slot 0. A change to it, a new
 * view model or a full invalidate each sets a dirty bit. executeBindings then re-reads and
 * re-registers the LiveData before passing on its current list.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.garbeno.abssstations.ui.component.MoreItemPresenter;

import java.util.List;

import app.binding.ViewBindingAdapter;
import app.more.MoreViewModel;

public class MoreFragmentBinding extends MoreFragmentBaseBinding   {

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bit 0x1 means the items LiveData changed, 0x2 the view model was replaced and 0x4 a full
     * invalidate.
     */
    private long mDirtyFlags = -1;

    public MoreFragmentBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }
    private MoreFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed field, which is the items LiveData.
        super(bindingComponent, root, 1
                , (RecyclerView) bindings[0]
        );
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Check if mDirtyFlags != 0
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 14 is accepted; any other id returns false.
        if (14 == variableId) {
            setViewModel((MoreViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MoreViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItems((LiveData<List<MoreItemPresenter>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItems(LiveData<List<MoreItemPresenter>> Items, int fieldId) {
        switch (fieldId) {
            // Only a whole-value change (fieldId 0) marks the list dirty and asks for a rebind.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel
        MoreViewModel viewModel = this.viewModel;
        // viewModel.items
        LiveData<List<MoreItemPresenter>> viewModelItems = null;
        // viewModel.items.getValue()
        List<MoreItemPresenter> viewModelItemsGetValue = null;

        // 0x7 covers every bit, so any pending change re-reads the list. Example: after
        // setViewModel(null), viewModelItems stays null, slot 0 is unregistered and setMoreItems
        // receives null.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.items
                    viewModelItems = viewModel.getItems();
                }
                updateLiveDataRegistration(0, viewModelItems);


            if (viewModelItems != null) {
                // read viewModel.items.getValue()
                viewModelItemsGetValue = viewModelItems.getValue();
            }
        }
        // Uses the same mask as above, since the list is the only bound value.
        if ((dirtyFlags & 0x7L) != 0) {

            ViewBindingAdapter.setMoreItems(this.recyclerView, viewModelItemsGetValue);
        }
    }
}
