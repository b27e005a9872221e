/*
 * Holds the video player view, fixed at construction, and a bindable controls listener. The
 * concrete subclass stores the listener through setListener, and getListener reads it back.
 * getListener returns null until a listener is set, or again after null is set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import databinding.RebindAllBinding;

import com.garbeno.abssstations.ui.video.widget.VideoPlayerView;
import com.garbeno.peruredaleluya.R;

import player.ControlsListener;

/**
 * Base for the fragment_video_main layout: the video player view and its controls' listener.
 */
public abstract class VideoBinding extends RebindAllBinding {
    @NonNull
    public final VideoPlayerView videoView;

    @Bindable
    protected ControlsListener listener;

    protected VideoBinding(Object bindingComponent, View root, int localFieldCount, VideoPlayerView videoView) {
        super(bindingComponent, root, localFieldCount);
        this.videoView = videoView;
    }

    @Nullable
    public ControlsListener getListener() {
        return listener;
    }

    public abstract void setListener(@Nullable ControlsListener listener);

    /**
     * Inflates fragment_video_main with DataBindingUtil's default component, which is null unless
     * one was set. With attachToRoot false, adding the view to root is left to the caller.
     */
    @NonNull
    public static VideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_video_main, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
