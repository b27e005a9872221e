/*
 * Gives layouts without variables a binding that never becomes dirty. invalidateAll does nothing,
 * hasPendingBindings is always false, every variable id is refused and executeBindings sets no
 * views, so subclasses only hand their views to the framework.
 */
package databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * A binding with no variables: its layout's views are only looked up.
 */
public abstract class NoVariablesBinding extends ViewDataBinding {
    protected NoVariablesBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
