/*
 * Binds the landscape video home layout to a binding whose only view is the root player view.
 * setVariable accepts the same four ids as the portrait binding, but only setListener marks state
 * dirty and calls requestRebind. That leads to executeBindings, which pushes the listener onto the
 * player view. Dirty state lives in one long bit mask, read and written under the instance's own
 * lock by the setter, invalidateAll, hasPendingBindings and executeBindings.
 */
package databinding;

import app.databinding.VideoPlayerBinding;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import util.DownloadableImage;

import player.ControlsListener;

/**
 * Binds a VideoPlayerView that is itself the root. Only the listener reaches the view. The other
 * three variables are stored without setting a dirty bit or requesting a rebind.
 */
public class HomeWithVideoFragmentLandBinding extends VideoPlayerBinding  {

    /**
     * No child view needs an id mapping, so mapBindings fills only the root slot.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public HomeWithVideoFragmentLandBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Only one slot is mapped: index 0 is the root, which is the player view itself.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private HomeWithVideoFragmentLandBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The null arguments stand for views this layout lacks. Only the player view slot is
        // filled, from the root in bindings[0].
        super(bindingComponent, root, 0
            , null
            , null
            , null
            , (com.garbeno.abssstations.ui.video.widget.VideoPlayerView) bindings[0]
            , null
            , null
            );
        // The player view is the root, so this clears the root's layout tag before setRootTag
        // attaches the binding to it.
        this.playerView.setTag(null);
        setRootTag(root);
        // Sets only the invalidate-all bit, so the first executeBindings pushes the listener even
        // while it is still null.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than 1, 4, 5 and 7 leaves variableSet false, so the caller learns that the
        // layout lacks that variable.
        boolean variableSet = true;
        if (1 == variableId) {
            setBackgroundColor((Integer) variable);
        }
        else if (4 == variableId) {
            setImage((DownloadableImage) variable);
        }
        else if (7 == variableId) {
            setListener((ControlsListener) variable);
        }
        else if (5 == variableId) {
            setImageBackgroundColor((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    
    @Override
    public void setBackgroundColor(@Nullable Integer BackgroundColor) {
        // This only stores the value. It sets no dirty bit and requests no rebind, so changing it
        // alone refreshes nothing. The same holds for image and imageBackgroundColor.
        this.backgroundColor = BackgroundColor;
    }
    
    @Override
    public void setImage(@Nullable DownloadableImage Image) {
        this.image = Image;
    }
    
    @Override
    public void setImageBackgroundColor(@Nullable Integer ImageBackgroundColor) {
        this.imageBackgroundColor = ImageBackgroundColor;
    }
    
    @Override
    public void setListener(@Nullable ControlsListener Listener) {
        this.listener = Listener;
        synchronized(this) {
            // OR-ing keeps an invalidate-all bit that is still pending. For example, after the
            // constructor the mask is 0x10, and this makes it 0x14.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This overwrites rather than ORs: the field starts as all ones, and this narrows it
            // to the invalidate-all bit.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the all-ones start value before the constructor's
            // invalidateAll narrows it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so bits a setter raises while
            // binding runs are kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once into a local, so the value checked and the value pushed are the
        // same.
        ControlsListener listener = this.listener;
        // 0x14 is listener 0x4 plus invalidate-all 0x10, so the listener is pushed on a full
        // rebind as well as on its own change.
        if ((dirtyFlags & 0x14L) != 0) {
            this.playerView.setListener(listener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 2 (0x4L): listener
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
