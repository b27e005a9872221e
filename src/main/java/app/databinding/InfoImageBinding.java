/*
 * Draws an InfoImagePresenter into the wallpaper ImageView: the presenter's color becomes the
 * view's background and its DownloadableImage is loaded into it. The presenter is a plain variable
 * with no observed fields. The views therefore refresh only when setPresenter or invalidateAll
 * sets a dirty bit and a rebind runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garbeno.abssstations.ui.component.InfoImagePresenter;
import com.garbeno.peruredaleluya.R;

import adapters.BackgroundBindingAdapter;
import app.binding.ViewBindingAdapter;
import util.DownloadableImage;

public class InfoImageBinding extends InfoImageBaseBinding   {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The separator has no binding expression, so it is found by id and lands in bindings[2].
        sViewsWithIds.put(R.id.view_separator, 2);
    }

    /**
     * Bit 0x1 means the presenter was replaced and 0x2 a full invalidate.
     */
    private long mDirtyFlags = -1;

    public InfoImageBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private InfoImageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[0]
                , (View) bindings[2]
        );
        this.wallpaper.setTag(null);
        this.imageContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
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
        // Only variable id 11 is accepted; any other id returns false.
        if (11 == variableId) {
            setPresenter((InfoImagePresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable InfoImagePresenter Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Presenter.color
        int presenterColor = 0;
        // Presenter
        InfoImagePresenter Presenter = presenter;
        // Presenter.image
        DownloadableImage presenterImage = null;

        // Example: with no presenter set, presenterColor stays 0 and presenterImage stays null,
        // and both are still pushed to the wallpaper view below.
        if ((dirtyFlags & 0x3L) != 0) {



                if (Presenter != null) {
                    // read Presenter.color
                    presenterColor = Presenter.getColor();
                    // read Presenter.image
                    presenterImage = Presenter.getImage();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The androidx background adapter picks the setter that suits the running SDK, so no
            // version check appears here.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.wallpaper, BackgroundBindingAdapter.toColorDrawable(presenterColor));
            ViewBindingAdapter.loadImage(this.wallpaper, presenterImage);
        }
    }
}
