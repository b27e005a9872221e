/*
 * Wraps the top_bar_right_view root in a binding with no variables or mapped child views. It only
 * clears the root's layout tag and attaches itself to the root.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of the top_bar_right_view layout, which binds no variables.
 */
public class TopBarRightViewBinding extends app.databinding.TopBarRightBinding {
    public TopBarRightViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
    }
}
