/*
 * Binding of the video screen. setListener stores the controls listener, notifies and calls
 * invalidateAll, and bind() hands it to the player view.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garbeno.abssstations.ui.video.widget.VideoPlayerView;
import com.garbeno.peruredaleluya.R;

import app.databinding.VideoBinding;
import player.ControlsListener;

/**
 * Binding of the fragment_video_main layout: the player view's controls report to the listener.
 */
public class FragmentVideoMainBinding extends VideoBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The player view is slot 1. Slot 0 is the root.
        sViewsWithIds.put(R.id.videoView, 1);
    }

    public FragmentVideoMainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private FragmentVideoMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so nothing is observed and only setListener triggers a rebind.
        super(bindingComponent, root, 0, (VideoPlayerView) bindings[1]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable id 7 is the only one accepted. Any other id returns false.
        if (7 == variableId) {
            setListener((ControlsListener) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setListener(@Nullable ControlsListener listener) {
        this.listener = listener;
        notifyPropertyChanged(7);
        invalidateAll();
    }

    @Override
    protected void bind() {
        // Passes null through when no listener is set.
        videoView.setListener(listener);
    }
}
