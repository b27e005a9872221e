/*
 * Concrete binding for a single TextView whose text and centering come from the
 * InfoTextViewPresenter held in the parent class. setPresenter, also reached through setVariable
 * with id 11, sets dirty bit 0x1 and requests a rebind, while the constructor sets bit 0x2 through
 * invalidateAll. executeBindings takes and clears the flags under the lock. If either bit is set,
 * it re-reads both presenter values and applies them.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class InfoTextBindingImpl extends InfoTextViewBinding  {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.TextView textView;

    public InfoTextBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Only one view is mapped, the root TextView, which the private constructor reads from
        // slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }
    private InfoTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.textView = (android.widget.TextView) bindings[0];
        this.textView.setTag(null);
        setRootTag(root);
        // Forces a first pass, so the text view is bound even before a presenter is set.
        invalidateAll();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): invalidate all
    flag mapping end*/

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The full-refresh bit alone suffices, since both checks in executeBindings mask with
            // 0x3.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // Any id other than 11 returns false and leaves the binding unchanged.
        if (11 == variableId) {
            setPresenter((com.garbeno.abssstations.ui.component.InfoTextViewPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    
    public void setPresenter(@Nullable com.garbeno.abssstations.ui.component.InfoTextViewPresenter Presenter) {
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
        // With a null presenter these defaults stand, so the text becomes null and centering
        // false.
        boolean presenterCentered = false;
        com.garbeno.abssstations.ui.component.InfoTextViewPresenter presenter = this.presenter;
        java.lang.String presenterText = null;

        // 0x3 covers both the presenter bit and the full-refresh bit, so either one causes both
        // values to be read together.
        if ((dirtyFlags & 0x3L) != 0) {

                if (presenter != null) {
                    // read presenter.centered
                    presenterCentered = presenter.getCentered();
                    // read presenter.text
                    presenterText = presenter.getText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, presenterText);
            // Centering is applied through the project's ViewAttributeAdapter, after the text is
            // set.
            com.garbeno.abssstations.binding.ViewAttributeAdapter.setCentered(this.textView, presenterCentered);
        }
    }
}
