/*
 * Binds an InfoViewModel to the fragment's RecyclerView: the presenter list goes to
 * ViewBindingAdapter.setPresenters and the color becomes the list's background. Setting the view
 * model, or a change in either observed LiveData, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears the flags under the lock and reapplies only the views
 * those bits cover. Each LiveData is re-registered whenever its branch runs, so replacing the view
 * model moves observation to the new model's LiveData.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.garbeno.abssstations.component.InfoPresenter;

import java.util.List;

import adapters.BackgroundBindingAdapter;
import app.binding.ViewBindingAdapter;
import app.info.InfoViewModel;

public class InfoFragmentBinding extends InfoFragmentBaseBinding   {

    /**
     * Null because no view in this layout is mapped by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bit 0x1 means the items LiveData changed, 0x2 the color LiveData changed, 0x4 the view model
     * was replaced and 0x8 a full invalidate. The field starts at -1 (all bits set) until the
     * constructor's invalidateAll narrows it.
     */
    private long mDirtyFlags = -1;

    public InfoFragmentBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the single bound view into bindings[0].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }
    private InfoFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields: slot 0 holds the items LiveData and slot 1 the
        // color LiveData.
        super(bindingComponent, root, 2
                , (RecyclerView) bindings[0]
        );
        // Clears the binding marker tag so the view's tag is free for other use.
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to read every expression.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: 0x8 alone is enough, because every mask tested in
            // executeBindings includes it.
            mDirtyFlags = 0x8L;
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
        // Any other variable id returns false, so the caller learns this layout does not use it.
        if (14 == variableId) {
            setViewModel((InfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable InfoViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 makes both the items branch (mask 0xd) and the color branch (mask 0xe) run on
            // the next rebind.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot passed to updateLiveDataRegistration: 0 for items, 1 for
        // color.
        switch (localFieldId) {
            case 0 :
                return onChangePresenters((LiveData<List<InfoPresenter>>) object, fieldId);
            case 1 :
                return onChangeBackgroundColor((LiveData<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenters(LiveData<List<InfoPresenter>> Presenters, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is a whole-value change of the LiveData; returning true tells the base
            // class to schedule a rebind.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeBackgroundColor(LiveData<Integer> BackgroundColor, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
            // Clearing the flags inside the lock means changes that arrive during the rest of this
            // method set fresh bits and cause another pass.
            mDirtyFlags = 0;
        }
        // viewModel.items
        LiveData<List<InfoPresenter>> viewModelItems = null;
        // viewModel.color
        LiveData<Integer> viewModelColor = null;
        // viewModel.items.getValue()
        List<InfoPresenter> viewModelItemsGetValue = null;
        // viewModel
        InfoViewModel viewModel = this.viewModel;
        // viewModel.color.getValue()
        Integer viewModelColorGetValue = null;

        // 0xf covers every bit, so this block runs on any pending change.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd covers an items change, a new view model or an invalidate. Example: if only the
            // color LiveData changed, dirtyFlags is 0x2 and 0x2 & 0xd is 0, so the items are
            // neither re-read nor re-registered.
            if (((dirtyFlags & 0xdL) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.items
                        viewModelItems = viewModel.getItems();
                    }
                    // When viewModel is null this registers null, which drops any earlier observer
                    // on slot 0.
                    updateLiveDataRegistration(0, viewModelItems);


                if (viewModelItems != null) {
                    // read viewModel.items.getValue()
                    viewModelItemsGetValue = viewModelItems.getValue();
                }
            }
            if (((dirtyFlags & 0xeL) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.color
                        viewModelColor = viewModel.getColor();
                    }
                    updateLiveDataRegistration(1, viewModelColor);


                if (viewModelColor != null) {
                    // read viewModel.color.getValue()
                    viewModelColorGetValue = viewModelColor.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // setBackground(Drawable) needs API 16, so builds targeting older SDKs skip the color.
            if (getBuildSdkInt() >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                this.recyclerView.setBackground(BackgroundBindingAdapter.toColorDrawable(viewModelColorGetValue));
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Receives null when the view model or its items are unset.
            ViewBindingAdapter.setPresenters(this.recyclerView, viewModelItemsGetValue);
        }
    }
}
