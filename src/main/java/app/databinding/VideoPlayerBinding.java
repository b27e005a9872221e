/*
 * One class serves both orientations of the layout. playerView is the only view always present;
 * the other five are null in landscape, so callers write them with safe calls, as
 * HomeWithVideoFragment does. The four bindable variables have no getters, and the concrete
 * subclass stores them. Colours are boxed Integers, so a colour may be null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garbeno.abssstations.ui.video.widget.VideoPlayerView;
import com.garbeno.peruredaleluya.R;

import player.ControlsListener;
import util.DownloadableImage;

/**
 * Base for the home_with_video_fragment layout: the channel's video on top of its image, name, title and
 * text in portrait; the video alone in landscape, where the other views are null.
 */
public abstract class VideoPlayerBinding extends ViewDataBinding {
    @Nullable
    public final FrameLayout imageContainer;
    @Nullable
    public final ImageView imageView;
    @Nullable
    public final TextView nameView;
    @NonNull
    public final VideoPlayerView playerView;
    @Nullable
    public final TextView textView;
    @Nullable
    public final TextView titleView;

    @Bindable
    protected Integer backgroundColor;
    @Bindable
    protected DownloadableImage image;
    @Bindable
    protected Integer imageBackgroundColor;
    @Bindable
    protected ControlsListener listener;

    /**
     * Parameters follow the alphabetical order of the field names. The three TextViews, nameView,
     * textView and titleView, sit around playerView, so mixing them up still compiles but binds
     * the wrong view.
     */
    protected VideoPlayerBinding(Object bindingComponent, View root, int localFieldCount,
                                 FrameLayout imageContainer, ImageView imageView, TextView nameView,
                                 VideoPlayerView playerView, TextView textView, TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.imageContainer = imageContainer;
        this.imageView = imageView;
        this.nameView = nameView;
        this.playerView = playerView;
        this.textView = textView;
        this.titleView = titleView;
    }

    public abstract void setBackgroundColor(@Nullable Integer color);

    public abstract void setImage(@Nullable DownloadableImage image);

    public abstract void setImageBackgroundColor(@Nullable Integer color);

    public abstract void setListener(@Nullable ControlsListener listener);

    /**
     * The current configuration decides which variant inflates, so the set of null views is fixed
     * for this binding's whole life.
     */
    @NonNull
    public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.home_with_video_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
