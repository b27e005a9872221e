/*
 * Binds a side-menu layout and updates its views only for inputs that changed. Each input is a bit
 * in mDirtyFlags. Setters and the two LiveData callbacks raise bits and ask for a rebind.
 * executeBindings takes the bits and clears them under the lock, then re-reads and re-registers
 * only the LiveData fields those bits cover. It then pushes the colour to the root background and
 * the listener and presenter to the top bar. The constructor ends with invalidateAll, so the first
 * pass writes every view.
 */
package databinding;

import app.databinding.MainSideMenuBinding;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Fills only the TopBarWithMenuView slot of MainSideMenuBinding. The toolbar, labels and separator
 * slots stay null, and there is no chronometer step.
 */
public class ActivitySideMenuLandBinding extends MainSideMenuBinding  {

    /**
     * Gives the view ids found by id their slots in the array that mapBindings fills, so the
     * private constructor can cast each slot.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Index 3 must stay the FrameLayout cast and index 4 the RecyclerView cast in the private
        // constructor.
        sViewsWithIds.put(com.garbeno.peruredaleluya.R.id.frame_container, 3);
        sViewsWithIds.put(com.garbeno.peruredaleluya.R.id.drawerList, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;

    public ActivitySideMenuLandBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the drawer root, 1 the constraint layout, 2 topBarWithMenu, 3 and 4
        // from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ActivitySideMenuLandBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed LiveData fields: local id 0 is the background colour and 1 is the top view
        // presenter.
        super(bindingComponent, root, 2
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , null
            , null
            , null
            , (com.garbeno.abssstations.view.TopBarWithMenuView) bindings[2]
            );
        // Clears the tags these views carry, so only the root keeps a binding tag, set by
        // setRootTag.
        this.drawerLayout.setTag(null);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mRoot.setTag(null);
        this.topBarWithMenu.setTag(null);
        setRootTag(root);
        // Sets the invalidate-all bit and schedules the first executeBindings, which writes the
        // background, listener and presenter from whatever is set then.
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
        // mDirtyFlags is shared by the setters, the LiveData callbacks and executeBindings, so
        // every read and write of it holds this lock.
        synchronized(this) {
            // Replaces the all-ones start value with invalidate-all 0x20 only.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction (0x20) until executeBindings clears the bits, and again after any
        // setter or LiveData change.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only variable ids 13, 9 and 14 and returns false for any other, so a caller can
        // tell the variable is not part of this layout.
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
        // Raises only 0x4, which is outside the 0x33 mask. The next pass therefore calls only
        // setListener and leaves both LiveData fields alone.
        this.topBarListener = TopBarListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.garbeno.abssstations.ui.items.ItemsViewModel ViewModel) {
        // Bit 0x10 is inside both 0x31 and 0x32, so a new view model re-reads and re-registers
        // both LiveData fields and rewrites the background and presenter.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    /**
     * Stored only. Setting it neither marks anything dirty nor changes a view.
     */
    public void setNavListener(@Nullable com.garbeno.abssstations.ui.navigation.NavListener NavListener) {
        this.navListener = NavListener;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for the colour and 1 for
        // the presenter. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBackgroundColor((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelTopViewPresenter((androidx.lifecycle.LiveData<com.garbeno.abssstations.view.TopBarPresenterData>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBackgroundColor(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelBackgroundColor, int fieldId) {
        // Only a change to the LiveData value itself (fieldId 0) raises bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Raises 0x2, which only the 0x32 checks include, so a presenter change leaves the background
     * untouched.
     */
    private boolean onChangeViewModelTopViewPresenter(androidx.lifecycle.LiveData<com.garbeno.abssstations.view.TopBarPresenterData> ViewModelTopViewPresenter, int fieldId) {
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
        // Copying and zeroing the bits in one locked step means a change arriving during the pass
        // sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garbeno.abssstations.view.TopBarListener topBarListener = this.topBarListener;
        com.garbeno.abssstations.ui.items.ItemsViewModel viewModel = this.viewModel;
        java.lang.Integer viewModelBackgroundColorGet = null;
        com.garbeno.abssstations.view.TopBarPresenterData viewModelTopViewPresenterGet = null;
        androidx.lifecycle.LiveData<com.garbeno.abssstations.view.TopBarPresenterData> viewModelTopViewPresenter = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelBackgroundColor = null;

        // 0x33 is colour, presenter, viewModel and all. Skipping this block on a listener-only
        // change avoids re-reading both LiveData fields.
        if ((dirtyFlags & 0x33L) != 0) {
            // 0x31 is colour 0x1, viewModel 0x10 and all 0x20. A presenter-only change (0x2) skips
            // this block.
            if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.backgroundColor
                    viewModelBackgroundColor = viewModel.getBackgroundColor();
                }

                // A null argument unregisters the LiveData previously held in slot 0, so an old
                // view model stops triggering rebinds.
                updateLiveDataRegistration(0, viewModelBackgroundColor);

                if (viewModelBackgroundColor != null) {
                    // read viewModel.backgroundColor.getValue()
                    viewModelBackgroundColorGet = viewModelBackgroundColor.getValue();
                }
            }
            // 0x32 is presenter 0x2, viewModel 0x10 and all 0x20.
            if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read viewModel.topViewPresenter
                    viewModelTopViewPresenter = viewModel.getTopViewPresenter();
                }

                // Slot 1 matches case 1 in onFieldChange, and a null argument drops the old
                // presenter LiveData.
                updateLiveDataRegistration(1, viewModelTopViewPresenter);

                if (viewModelTopViewPresenter != null) {
                    // read viewModel.topViewPresenter.getValue()
                    viewModelTopViewPresenterGet = viewModelTopViewPresenter.getValue();
                }
            }
        }

        // Uses the same 0x31 mask as the colour read, so the background is only written when the
        // value was just re-read. Example: dirty 0x4 skips it.
        if ((dirtyFlags & 0x31L) != 0) {
            // api target 16

            if (ViewDataBinding.getBuildSdkInt() >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    // API 16 is the floor for setBackground. A null colour value is still handed
                    // to colorToDrawable.
                    this.mRoot.setBackground(adapters.BackgroundBindingAdapter.colorToDrawable(viewModelBackgroundColorGet));
            }
        }
        // 0x24 is topBarListener 0x4 plus invalidate-all 0x20.
        if ((dirtyFlags & 0x24L) != 0) {

            // Passes the stored listener as is, including null.
            this.topBarWithMenu.setListener(topBarListener);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // Null when there is no view model, no LiveData, or no value yet.
            this.topBarWithMenu.setPresenter(viewModelTopViewPresenterGet);
        }
    }
}
