/*
 * Builds the top_bar_labels binding. mapBindings finds the play button, the metadata view, the
 * title, the subtitle and the timer by id and stores each in the slot given here. The constructor
 * then hands them to the superclass by slot number. No variables are bound, so the constructor
 * never calls invalidateAll.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garbeno.peruredaleluya.R;

/**
 * Binding of the top_bar_labels layout, which binds no variables.
 */
public class TopBarLabelsBinding extends app.databinding.TopBarLabelsBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btnPlay, 1);
        sViewsWithIds.put(R.id.topbarlabels_metadata, 2);
        sViewsWithIds.put(R.id.topbarlabels_title, 3);
        sViewsWithIds.put(R.id.tvSubtitle, 4);
        sViewsWithIds.put(R.id.tvTime, 5);
    }

    public TopBarLabelsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0, plus the five mapped views at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private TopBarLabelsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageButton) bindings[1], (View) bindings[2], (TextView) bindings[3],
                (TextView) bindings[4], (Chronometer) bindings[5]);
        root.setTag(null);
        setRootTag(root);
    }
}
