/*
 * Builds the top_bar_with_menu_view binding. mapBindings finds the timer, the logo, the menu
 * button, the play button, the subtitle and the title by id and places each in the slot set in the
 * static map. The private constructor casts each slot to its widget type for the superclass. There
 * are no variables, so nothing is ever rebound.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.databinding.TopBarBinding;

import com.garbeno.peruredaleluya.R;

/**
 * Binding of the top_bar_with_menu_view layout, which binds no variables.
 */
public class TopBarWithMenuViewBinding extends TopBarBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.chronometer, 1);
        sViewsWithIds.put(R.id.logoView, 2);
        sViewsWithIds.put(R.id.menuButton, 3);
        sViewsWithIds.put(R.id.playButton, 4);
        sViewsWithIds.put(R.id.subtitleView, 5);
        sViewsWithIds.put(R.id.titleView, 6);
    }

    public TopBarWithMenuViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0, plus the six mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private TopBarWithMenuViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Chronometer) bindings[1], (ImageView) bindings[2], (ImageButton) bindings[3],
                (ImageButton) bindings[4], (TextView) bindings[5], (TextView) bindings[6]);
        root.setTag(null);
        setRootTag(root);
    }
}
