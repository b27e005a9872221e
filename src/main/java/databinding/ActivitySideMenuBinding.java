/*
 * Binds the side-menu layout to the view model and the top bar listener. Setters and LiveData
 * changes set bits in mDirtyFlags and ask for a rebind. executeBindings then takes and clears
 * those bits under the lock and refreshes only the views whose bits were set. The background
 * colour and the top bar presenter are observed as local fields 0 and 1, so their changes return
 * through onFieldChange. The bound attributes are the root colour, the labels' listener and
 * presenter, and the chronometer switch.
 */
package databinding;

import app.databinding.MainSideMenuBinding;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Fills the toolbar, separator and TopBarLabelsView slots of MainSideMenuBinding, and leaves the
 * menu slot null.
 */
public class ActivitySideMenuBinding extends MainSideMenuBinding  {

    /**
     * Static, so the table is built once and shared by every instance.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each value is an index into the bindings array. Indices 3 to 6 must match the casts in
        // the private constructor.
        sViewsWithIds.put(com.garbeno.peruredaleluya.R.id.frame_container, 3);
        sViewsWithIds.put(com.garbeno.peruredaleluya.R.id.toolbar, 4);
        sViewsWithIds.put(com.garbeno.peruredaleluya.R.id.topSeparator, 5);
        sViewsWithIds.put(com.garbeno.peruredaleluya.R.id.drawerList, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;

    /**
     * mapBindings walks the view tree under root and places each view it finds into its slot.
     */
    public ActivitySideMenuBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 is the drawer root, 1 the constraint layout, 2 topBarLabels, and 3 to 6
        // come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private ActivitySideMenuBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed LiveData fields, matching local ids 0 and 1 in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (com.garbeno.abssstations.view.TopBarLabelsView) bindings[2]
            , (android.view.View) bindings[5]
            , null
            );
        // Clears the tags that marked these views for lookup, now that the views are held in
        // fields.
        this.drawerLayout.setTag(null);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mRoot.setTag(null);
        this.topBarLabels.setTag(null);
        // Stores this binding on root so it can be found again from the root view.
        setRootTag(root);
        // Queues the first full bind, with the invalidate-all bit alone.
        invalidateAll();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.backgroundColor
        flag 1 (0x2L): viewModel.topViewPresenter
        flag 2 (0x4L): topBarListener
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): invalidate all
    flag mapping end*/

    @Override
    public void invalidateAll() {
        // Guards mDirtyFlags against setters and LiveData callbacks on other threads;
        // requestRebind is called outside the lock.
        synchronized(this) {
            // Narrows the all-ones start value to invalidate-all 0x20 alone.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts as pending, even the listener's alone.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 13 sets the top bar listener, 9 the nav listener and 14 the view model. Any other id
        // returns false, so the caller knows it was not taken.
        if (13 == variableId) {
            setTopBarListener((com.garbeno.abssstations.view.TopBarListener) variable);
        }
        else if (9 == variableId) {
            setNavListener((com.garbeno.abssstations.ui.navigation.NavListener) variable);
        }
        else if (14 == variableId) {
            setViewModel((com.garbeno.abssstations.ui.items.ItemsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    
    @Override
    public void setTopBarListener(@Nullable com.garbeno.abssstations.view.TopBarListener TopBarListener) {
        this.topBarListener = TopBarListener;
        synchronized(this) {
            // Only the listener bit is set, so the next pass sets the labels' listener and skips
            // the LiveData lookups.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.garbeno.abssstations.ui.items.ItemsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // A new view model marks both LiveData branches, since 0x10 is in both 0x31 and 0x32,
            // so both registrations move to its LiveData.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    /**
     * This only stores the value: no dirty bit and no rebind, and executeBindings never reads
     * navListener.
     */
    public void setNavListener(@Nullable com.garbeno.abssstations.ui.navigation.NavListener NavListener) {
        this.navListener = NavListener;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for the colour, 1 for
        // the presenter. Any other slot returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBackgroundColor((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelTopViewPresenter((androidx.lifecycle.LiveData<com.garbeno.abssstations.view.TopBarPresenterData>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBackgroundColor(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelBackgroundColor, int fieldId) {
        // Only fieldId 0, the LiveData value itself, marks the colour dirty. Returning true makes
        // the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTopViewPresenter(androidx.lifecycle.LiveData<com.garbeno.abssstations.view.TopBarPresenterData> ViewModelTopViewPresenter, int fieldId) {
        // Same rule as the colour: only fieldId 0 marks the presenter bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a change during this pass sets
            // fresh bits and gets its own pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into locals, so the whole pass uses one view model and one listener even if a
        // setter runs meanwhile.
        com.garbeno.abssstations.view.TopBarListener topBarListener = this.topBarListener;
        com.garbeno.abssstations.ui.items.ItemsViewModel viewModel = this.viewModel;
        java.lang.Integer viewModelBackgroundColorGet = null;
        com.garbeno.abssstations.view.TopBarPresenterData viewModelTopViewPresenterGet = null;
        androidx.lifecycle.LiveData<com.garbeno.abssstations.view.TopBarPresenterData> viewModelTopViewPresenter = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelBackgroundColor = null;

        // 0x33 is colour 0x1, presenter 0x2, viewModel 0x10 and all 0x20. When only the listener
        // 0x4 changed, the LiveData lookups are skipped.
        if ((dirtyFlags & 0x33L) != 0) {
            // Example: dirtyFlags 0x10 passes both 0x31 and 0x32, so both LiveData are fetched and
            // registered again. It fails 0x24, so the listener is not set again.
            if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.backgroundColor
                    viewModelBackgroundColor = viewModel.getBackgroundColor();
                }

                // This runs even with null. A replaced or cleared view model then drops the
                // observer on its old LiveData.
                updateLiveDataRegistration(0, viewModelBackgroundColor);

                if (viewModelBackgroundColor != null) {
                    // read viewModel.backgroundColor.getValue()
                    viewModelBackgroundColorGet = viewModelBackgroundColor.getValue();
                }
            }
            // The presenter bit 0x2, a new view model or invalidate-all fetches and registers the
            // presenter LiveData again.
            if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read viewModel.topViewPresenter
                    viewModelTopViewPresenter = viewModel.getTopViewPresenter();
                }

                updateLiveDataRegistration(1, viewModelTopViewPresenter);

                if (viewModelTopViewPresenter != null) {
                    // read viewModel.topViewPresenter.getValue()
                    viewModelTopViewPresenterGet = viewModelTopViewPresenter.getValue();
                }
            }
        }

        // A colour change alone, 0x1, reaches this branch without touching the presenter or the
        // listener.
        if ((dirtyFlags & 0x31L) != 0) {
            // api target 16

            if (ViewDataBinding.getBuildSdkInt() >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    // setBackground needs API 16. Below that, the background stays as inflated. A
                    // null colour still reaches colorToDrawable.
                    this.mRoot.setBackground(adapters.BackgroundBindingAdapter.colorToDrawable(viewModelBackgroundColorGet));
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Runs only on invalidate-all, so the chronometer is switched off once per full
            // rebind.
            this.topBarLabels.setChronometerEnabled(false);
        }
        // 0x24 is topBarListener 0x4 plus invalidate-all 0x20.
        if ((dirtyFlags & 0x24L) != 0) {

            // A null listener is passed through unchanged.
            this.topBarLabels.setListener(topBarListener);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // Receives null when the view model, its LiveData or that LiveData's value is null.
            this.topBarLabels.setPresenter(viewModelTopViewPresenterGet);
        }
    }
}
