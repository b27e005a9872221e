/*
 * Binds a main layout that holds an included info view and a frame container. Only the root
 * background follows the view model, through its background colour LiveData. The same dirty-bit
 * scheme applies: setViewModel and colour changes raise bits, and executeBindings takes and clears
 * them under the lock. It then re-registers the LiveData and sets the background. The constructor
 * calls invalidateAll, so the first pass always runs.
 */
package databinding;

import app.databinding.InfoViewBinding;
import app.databinding.NavigationBinding;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Observes only viewModel.backgroundColor. navListener is stored but never read here.
 */
public class ActivitySingleMainBinding extends NavigationBinding  {

    /**
     * Maps the info view and frame ids to slots 1 and 2 of the array mapBindings fills.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 is the included info view and slot 2 the frame. Slot 0 is the constraint root.
        sViewsWithIds.put(com.garbeno.peruredaleluya.R.id.infoView, 1);
        sViewsWithIds.put(com.garbeno.peruredaleluya.R.id.frame_container, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;

    public ActivitySingleMainBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root, the included info view and the frame container.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private ActivitySingleMainBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed LiveData, local id 0. The included view is bound only if found, and bind
        // throws if one of its required children is missing.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[2]
            , (bindings[1] != null) ? InfoViewBinding.bind((android.view.View) bindings[1]) : null
            );
        // The root is always slot 0 and is not in the id map. Its tag is cleared so only
        // setRootTag tags it.
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.backgroundColor
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidate all
    flag mapping end*/

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is invalidate-all.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True after construction (0x8) and after any colour or view model change, until
        // executeBindings zeroes the bits.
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
        // Accepts only ids 9 and 14. Any other id returns false without storing anything.
        if (9 == variableId) {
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

    
    /**
     * Raises no bit and requests no rebind, so setting it leaves hasPendingBindings unchanged.
     */
    public void setNavListener(@Nullable com.garbeno.abssstations.ui.navigation.NavListener NavListener) {
        this.navListener = NavListener;
    }
    /**
     * Raises viewModel bit 0x4. That is enough to re-read and re-register the colour LiveData.
     */
    public void setViewModel(@Nullable com.garbeno.abssstations.ui.items.ItemsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so every other local id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBackgroundColor((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBackgroundColor(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelBackgroundColor, int fieldId) {
        // Bit 0x1 is inside the 0xd mask, so a new colour value re-reads the LiveData and rewrites
        // the background on the next pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and reset in one locked step, so changes that arrive during the bind raise new
        // bits for a later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garbeno.abssstations.ui.items.ItemsViewModel viewModel = this.viewModel;
        java.lang.Integer viewModelBackgroundColorGet = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelBackgroundColor = null;

        // 0xd is colour 0x1, viewModel 0x4 and all 0x8. Bit 0x2 is not used in this mapping.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.backgroundColor
                    viewModelBackgroundColor = viewModel.getBackgroundColor();
                }

                // A null argument unregisters the previous LiveData, so a replaced or cleared view
                // model no longer triggers rebinds.
                updateLiveDataRegistration(0, viewModelBackgroundColor);

                if (viewModelBackgroundColor != null) {
                    // read viewModel.backgroundColor.getValue()
                    viewModelBackgroundColorGet = viewModelBackgroundColor.getValue();
                }
        }

        // Same 0xd mask as the read block, so the colour read and the background write always
        // happen in the same pass.
        if ((dirtyFlags & 0xdL) != 0) {
            // api target 16

            if (ViewDataBinding.getBuildSdkInt() >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    // Needs API 16. A null colour reaches colorToDrawable when the view model or
                    // its LiveData is null or has no value.
                    this.mRoot.setBackground(adapters.BackgroundBindingAdapter.colorToDrawable(viewModelBackgroundColorGet));
            }
        }
    }
}
