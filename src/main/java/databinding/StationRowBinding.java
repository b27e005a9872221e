/*
 * Binds one station row. setVariable routes id 11 to the presenter and id 3 to the handler. Each
 * setter stores the value and calls invalidateAll, so the next rebind runs bind. bind reads both
 * fields once and sets the icon, the name, and a click listener on the root that passes the
 * presenter to the handler.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garbeno.peruredaleluya.R;

import app.station.StationClickHandler;
import app.station.StationPresenter;

/**
 * Binding of the station_row layout: the presenter's icon and name; a tap on the row goes to the handler.
 */
public class StationRowBinding extends StationRowBaseBinding {
    /**
     * Slot 0 is the root and the two child views take slots 1 and 2, hence the array size of 3
     * below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.stationIcon, 1);
        sViewsWithIds.put(R.id.stationName, 2);
    }

    public StationRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private StationRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (11 == variableId) {
            setPresenter((StationPresenter) variable);
        } else if (3 == variableId) {
            setHandler((StationClickHandler) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setPresenter(@Nullable StationPresenter presenter) {
        this.presenter = presenter;
        notifyPropertyChanged(11);
        invalidateAll();
    }

    @Override
    public void setHandler(@Nullable StationClickHandler handler) {
        this.handler = handler;
        notifyPropertyChanged(3);
        invalidateAll();
    }

    @Override
    protected void bind() {
        StationPresenter presenter = this.presenter;
        StationClickHandler handler = this.handler;
        // A null presenter gives resource 0, which leaves the icon empty, and null text for the
        // name.
        stationIcon.setImageResource(presenter == null ? 0 : presenter.getIconRes());
        stationName.setText(presenter == null ? null : presenter.getName());
        // The lambda captures the local copies, so a tap reports the presenter bound at that pass.
        // Without both a handler and a presenter, the root gets no click listener.
        getRoot().setOnClickListener(handler == null || presenter == null ? null : view -> handler.onClick(presenter));
    }
}
