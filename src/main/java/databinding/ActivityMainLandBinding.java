/*
 * Reuses the portrait binding unchanged for the landscape layout.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of the landscape activity_main layout, which has the portrait one's views.
 */
public class ActivityMainLandBinding extends ActivityMainBinding {
    /**
     * Passes straight through, so the portrait slot map and casts must also fit the landscape
     * layout's views.
     */
    public ActivityMainLandBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
