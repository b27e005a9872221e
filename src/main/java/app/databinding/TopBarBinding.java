/*
 * Holds the six views of the top bar with menu; the concrete binding hands them in and they stay
 * fixed for the binding's life. There are no bindable variables, so callers set the title,
 * subtitle, logo and chronometer directly on these fields. Instances are made through inflate.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.garbeno.peruredaleluya.R;

import databinding.NoVariablesBinding;

/**
 * Base for the top_bar_with_menu_view layout: menu button, logo, title, subtitle, chronometer and play button.
 */
public abstract class TopBarBinding extends NoVariablesBinding {
    @NonNull
    public final Chronometer chronometer;
    @NonNull
    public final ImageView logoView;
    @NonNull
    public final ImageButton menuButton;
    @NonNull
    public final ImageButton playButton;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;

    /**
     * Parameters come in the alphabetical order of the field names, not layout order. Swapping two
     * same-typed arguments, such as the two ImageButtons or the two TextViews, still compiles but
     * binds the wrong view.
     */
    protected TopBarBinding(Object bindingComponent, View root, int localFieldCount, Chronometer chronometer,
                            ImageView logoView, ImageButton menuButton, ImageButton playButton, TextView subtitleView,
                            TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.chronometer = chronometer;
        this.logoView = logoView;
        this.menuButton = menuButton;
        this.playButton = playButton;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    /**
     * Inflates top_bar_with_menu_view with DataBindingUtil's default component, which is null
     * unless one was set.
     */
    @NonNull
    public static TopBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.top_bar_with_menu_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
