/*
 * Binds the portrait video home layout. setVariable routes four variable ids to setters, and each
 * setter stores its value in the superclass field, announces the change and marks the whole
 * binding dirty through one boolean. requestRebind then leads to executeBindings, which clears the
 * flag and pushes every value at once. The two colours become the root and image-container
 * backgrounds, the image is loaded into the image view, and the listener goes to the player view.
 * The dirty flag is shared state, read and written under the binding's own lock.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garbeno.abssstations.ui.video.widget.VideoPlayerView;
import com.garbeno.peruredaleluya.R;

import adapters.BackgroundBindingAdapter;
import app.binding.ViewBindingAdapter;
import app.databinding.VideoPlayerBinding;
import player.ControlsListener;
import util.DownloadableImage;

/**
 * Binding of the portrait home_with_video_fragment layout: the background colours, the image and the
 * player view's listener.
 */
public class HomeWithVideoFragmentBinding extends VideoPlayerBinding {
    /**
     * Maps layout view ids to slots in the bindings array. Slot 0 is the root, so the six named
     * views take slots 1 to 6, and the array is sized 7.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.imageContainer, 1);
        sViewsWithIds.put(R.id.imageView, 2);
        sViewsWithIds.put(R.id.nameView, 3);
        sViewsWithIds.put(R.id.videoView, 4);
        sViewsWithIds.put(R.id.textView, 5);
        sViewsWithIds.put(R.id.titleView, 6);
    }

    private boolean dirty = true;

    public HomeWithVideoFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    /**
     * The casts follow the slot numbers set in sViewsWithIds. If that map changes without these
     * indices, the wrong view is passed or the cast fails.
     */
    private HomeWithVideoFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[1], (ImageView) bindings[2], (TextView) bindings[3],
                (VideoPlayerView) bindings[4], (TextView) bindings[5], (TextView) bindings[6]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // An unhandled id returns false, which tells the data binding framework that this layout
        // has no such variable.
        if (1 == variableId) {
            setBackgroundColor((Integer) variable);
        } else if (4 == variableId) {
            setImage((DownloadableImage) variable);
        } else if (5 == variableId) {
            setImageBackgroundColor((Integer) variable);
        } else if (7 == variableId) {
            setListener((ControlsListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setBackgroundColor(@Nullable Integer color) {
        this.backgroundColor = color;
        notifyPropertyChanged(1);
        invalidateAll();
    }

    @Override
    public void setImage(@Nullable DownloadableImage image) {
        this.image = image;
        notifyPropertyChanged(4);
        invalidateAll();
    }

    @Override
    public void setImageBackgroundColor(@Nullable Integer color) {
        this.imageBackgroundColor = color;
        notifyPropertyChanged(5);
        invalidateAll();
    }

    @Override
    public void setListener(@Nullable ControlsListener listener) {
        this.listener = listener;
        notifyPropertyChanged(7);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag is cleared before the views are set. A setter called while binding runs
            // marks it dirty again, and that change gets another pass.
            dirty = false;
        }
        getRoot().setBackground(BackgroundBindingAdapter.colorToDrawable(backgroundColor));
        imageContainer.setBackground(BackgroundBindingAdapter.colorToDrawable(imageBackgroundColor));
        ViewBindingAdapter.loadImage(imageView, image);
        playerView.setListener(listener);
    }
}
