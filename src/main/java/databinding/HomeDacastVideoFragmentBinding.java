/*
 * Binds a layout that takes no variables. Construction clears the root's existing tag and replaces
 * it with the binding's own root tag.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of the home_dacast_video_fragment layout, which binds no variables.
 */
public class HomeDacastVideoFragmentBinding extends NoVariablesBinding {
    public HomeDacastVideoFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No LiveData fields are observed, so nothing here ever triggers a rebind.
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
    }
}
