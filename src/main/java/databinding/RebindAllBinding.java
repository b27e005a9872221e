/*
 * Keeps one dirty boolean, under the instance lock, for bindings that rebind everything at once.
 * invalidateAll and any observed field change set it. invalidateAll also requests a rebind, and
 * onFieldChange returns true so the framework schedules one. executeBindings clears the flag
 * before calling the subclass's bind, so a change made during bind causes another pass.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * A binding that sets all its views again whenever a variable or an observed value changes.
 */
public abstract class RebindAllBinding extends ViewDataBinding {
    private boolean dirty = true;

    protected RebindAllBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /** Sets the views from the variables. */
    protected abstract void bind();

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            dirty = true;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirty = false;
        }
        bind();
    }
}
