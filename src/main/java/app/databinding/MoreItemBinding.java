/*
 * Renders a MoreItemPresenter into a list row and routes row clicks to a MoreItemViewHolder. The
 * presenter and the holder have separate dirty bits, so a new presenter redraws only the icon and
 * text, and a new holder only rewires the click listener. Clicks go through a single
 * MoreItemClickListener that is created lazily and rebound to the current holder on each rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garbeno.abssstations.ui.component.MoreItemPresenter;
import com.garbeno.abssstations.ui.component.MoreItemViewHolder;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ViewBindingAdapter;
import util.DownloadableImage;

public class MoreItemBinding extends MoreItemBaseBinding   {

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // listeners
    private MoreItemClickListener mClickListener;

    /**
     * Bit 0x1 means the view holder was replaced, 0x2 the presenter was replaced and 0x4 a full
     * invalidate.
     */
    private long mDirtyFlags = -1;

    public MoreItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private MoreItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields, so onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[0]
                , (TextView) bindings[2]
        );
        this.ivMore.setTag(null);
        this.llItemMore.setTag(null);
        this.tvMore.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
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
        // Ids 3 and 11 are the only accepted variables; anything else returns false.
        if (3 == variableId) {
            setViewHolder((MoreItemViewHolder) variable);
        }
        else if (11 == variableId) {
            setPresenter((MoreItemPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewHolder(@Nullable MoreItemViewHolder ViewHolder) {
        this.viewHolder = ViewHolder;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setPresenter(@Nullable MoreItemPresenter Presenter) {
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Presenter.image
        DownloadableImage presenterImage = null;
        // Presenter
        MoreItemPresenter Presenter = presenter;
        // viewHolder.onClick(viewHolder)
        View.OnClickListener viewHolderOnClickViewHolderJavaLangObjectNullViewHolder = null;
        // viewHolder
        MoreItemViewHolder viewHolder = this.viewHolder;
        // Presenter.text
        String presenterText = null;

        if ((dirtyFlags & 0x7L) != 0) {


            // 0x6 covers a new presenter or a full invalidate.
            if (((dirtyFlags & 0x6L) != 0)) {

                    if (Presenter != null) {
                        // read Presenter.image
                        presenterImage = Presenter.getImage();
                        // read Presenter.text
                        presenterText = Presenter.getText();
                    }
            }
            // 0x5 covers a new holder or a full invalidate. Example: setViewHolder alone gives
            // 0x1, which misses 0x6, so the image and text are not touched.
            if (((dirtyFlags & 0x5L) != 0)) {



                // mClickListener is created on the first rebind that has a holder and is reused
                // after that, with bind swapping its target. With a null holder the value stays
                // null, so the row's click listener is cleared below.
                if (viewHolder != null) {
                    // read viewHolder.onClick(viewHolder)
                    viewHolderOnClickViewHolderJavaLangObjectNullViewHolder = (((mClickListener == null) ? (mClickListener = new MoreItemClickListener()) : mClickListener).bind(viewHolder));
                }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            ViewBindingAdapter.loadImage(this.ivMore, presenterImage);
            TextViewBindingAdapter.setText(this.tvMore, presenterText);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.llItemMore.setOnClickListener(viewHolderOnClickViewHolderJavaLangObjectNullViewHolder);
        }
    }
    // Listener Stub Implementations
    public static class MoreItemClickListener implements android.view.View.OnClickListener{
        /**
         * The current click target; the listener is installed on a view only after bind received a
         * non-null holder.
         */
        private MoreItemViewHolder value;
        public MoreItemClickListener bind(MoreItemViewHolder value) {
            this.value = value;
            // Returning null for a null holder lets the caller clear the view's listener instead
            // of installing one with no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Passes the clicked view through to the holder's onClick.
            this.value.onClick(arg0);
        }
    }
}
