/*
 * Shows a NavItem's title in a side menu row and reports clicks on the row to a NavItemListener,
 * passing the item and its position. The row's click listener is a ClickHandler that calls back
 * into onClick here, which reads handler, presenter and position at click time. Because of that,
 * only the title needs rebinding when a variable changes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ClickHandler;
import navigation.NavItem;
import app.nav.NavItemListener;

public class SideMenuItemBinding extends SideMenuItemBaseBinding   implements ClickHandler.Listener {

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // listeners
    private final android.view.View.OnClickListener mClickListener;

    /**
     * Bit 0x1 means the handler was set, 0x2 the presenter, 0x4 the position and 0x8 a full
     * invalidate. Bits 0x1 and 0x4 request a rebind but no view uses them, because onClick reads
     * those fields directly.
     */
    private long mDirtyFlags = -1;

    public SideMenuItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private SideMenuItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                , (TextView) bindings[1]
        );
        this.content.setTag(null);
        this.stationName.setTag(null);
        setRootTag(root);
        // listeners
        mClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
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
        // Ids 3, 11 and 10 map to handler, presenter and position; any other id returns false.
        if (3 == variableId) {
            setHandler((NavItemListener) variable);
        }
        else if (11 == variableId) {
            setPresenter((NavItem) variable);
        }
        else if (10 == variableId) {
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable NavItemListener Handler) {
        this.handler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable Integer Position) {
        this.position = Position;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable NavItem Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(int __sourceId, View __view) {
        // Copies the fields to locals so the null check and the call see the same values.
        NavItemListener handler = this.handler;
        NavItem presenter = this.presenter;
        Integer position = this.position;

        // Only the handler is checked; a null presenter or position is passed on as it is.
        if((handler) != (null)) {
            handler.onItemSelected(presenter, position);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Presenter
        NavItem presenter = this.presenter;
        // Presenter.title
        String presenterTitle = null;

        // 0xa covers a new presenter or a full invalidate. Example: setPosition(2) alone gives
        // 0x4, and 0x4 & 0xa is 0, so the title is not touched.
        if ((dirtyFlags & 0xaL) != 0) {



                if (presenter != null) {
                    // read Presenter.title
                    presenterTitle = presenter.getTitle();
                }
        }
        // The listener object never changes, so it is attached only on a full invalidate.
        if ((dirtyFlags & 0x8L) != 0) {

            this.content.setOnClickListener(mClickListener);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // A null presenter yields a null title.
            TextViewBindingAdapter.setText(this.stationName, presenterTitle);
        }
    }
}
