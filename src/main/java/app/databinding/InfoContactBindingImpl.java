/*
 * Concrete contact-row binding that pushes a click handler and a presenter's icon and text into
 * the views. Each setter stores its variable, sets its bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears the flags under the lock and updates only the views whose
 * inputs changed. Bit 0x1 marks the handler, 0x2 the presenter and 0x4 a full refresh, which the
 * constructor sets through invalidateAll so the first pass binds everything. setVariable routes
 * ids 3 and 11 to the two setters.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class InfoContactBindingImpl extends InfoContactBinding  {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // cached click listener, reused across rebinds
    private InfoContactClickListener mHandlerClickListenerAndroidViewViewOnClickListener;

    public InfoContactBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 3 views from root, and the private constructor casts them in order
        // to the layout, image and text view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private InfoContactBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // The tags are cleared once the views are mapped, and setRootTag links root to this
        // binding.
        this.infoContact.setTag(null);
        this.ivContact.setTag(null);
        this.tvContact.setTag(null);
        setRootTag(root);
        // Requests a first binding pass, so the views get values even if no setter is ever called.
        invalidateAll();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewHolder
        flag 1 (0x2L): presenter
        flag 2 (0x4L): invalidate all
    flag mapping end*/

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x4 alone is enough, because both masks in executeBindings (0x5 and 0x6)
            // include it.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from a setter or from invalidateAll, means executeBindings
            // still has work to do, and that method resets the flags to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 3 and 11 are the handler and the presenter, and any other id returns false. A value
        // of the wrong type throws ClassCastException at the cast.
        if (3 == variableId) {
            setHandler((com.garbeno.abssstations.ui.component.InfoContactViewHolder) variable);
        }
        else if (11 == variableId) {
            setPresenter((com.garbeno.abssstations.ui.component.InfoContactPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    
    /**
     * The handler goes into the viewHolder field, and bit 0x1 makes the next pass retarget the
     * click listener.
     */
    public void setHandler(@Nullable com.garbeno.abssstations.ui.component.InfoContactViewHolder Handler) {
        this.viewHolder = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * Follows the same pattern as setHandler, with bit 0x2 making the next pass re-read the icon
     * and text.
     */
    public void setPresenter(@Nullable com.garbeno.abssstations.ui.component.InfoContactPresenter Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding is built with a local field count of 0, so no observable fields are tracked
        // here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags inside the lock means a setter called during this pass
            // sets fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garbeno.abssstations.ui.component.InfoContactViewHolder viewHolder = this.viewHolder;
        com.garbeno.abssstations.ui.component.InfoContactPresenter presenter = this.presenter;
        // These defaults stay null and 0 when their variable is null, so the views receive null or
        // 0 instead of keeping their old values.
        InfoContactClickListener viewHolderViewHolderOnClickAndroidViewViewOnClickListener = null;
        int presenterImageResource = 0;
        java.lang.String presenterValue = null;

        // 0x5 means the handler changed or a full refresh is due. One listener instance is created
        // on first use and reused, and withHandler points it at the current view holder.
        if ((dirtyFlags & 0x5L) != 0) {

                if (viewHolder != null) {
                    // read ((viewHolder)).onClick(android.view.View)
                    viewHolderViewHolderOnClickAndroidViewViewOnClickListener = ((mHandlerClickListenerAndroidViewViewOnClickListener == null) ? (mHandlerClickListenerAndroidViewViewOnClickListener = new InfoContactClickListener()) : mHandlerClickListenerAndroidViewViewOnClickListener).withHandler(viewHolder);
                }
        }
        // 0x6 means the presenter changed or a full refresh is due. Example: after setPresenter
        // alone the flags are 0x2, and 0x2 & 0x5 is 0, so the listener is left alone while the
        // icon and text are re-read.
        if ((dirtyFlags & 0x6L) != 0) {

                if (presenter != null) {
                    // read presenter.imageResource
                    presenterImageResource = presenter.getImageResource();
                    // read presenter.value
                    presenterValue = presenter.getValue();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // With no handler the listener is null here, which removes any earlier click handling.
            this.infoContact.setOnClickListener(viewHolderViewHolderOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The image goes through the project's ViewAttributeAdapter and the text through the
            // standard TextViewBindingAdapter.
            com.garbeno.abssstations.binding.ViewAttributeAdapter.setImageResource(this.ivContact, presenterImageResource);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContact, presenterValue);
        }
    }
    /**
     * Forwards each click to whichever view holder withHandler last assigned.
     */
    public static class InfoContactClickListener implements android.view.View.OnClickListener{
        private com.garbeno.abssstations.ui.component.InfoContactViewHolder value;
        @Override
        public void onClick(android.view.View arg0) { 
            this.value.onClick(arg0); 
        }
        public InfoContactClickListener withHandler(com.garbeno.abssstations.ui.component.InfoContactViewHolder handler) {
            this.value = handler;
            // Returning null for a null handler gives executeBindings null to set, rather than a
            // listener whose onClick would dereference a null value.
            return value == null ? null : this;
        }
    }
}
