/*
 * Holds the five views of the labels top bar, fixed at construction. With no bindable variables,
 * callers write to the views directly. tvTime is a Chronometer, and topbarlabelsMetadata is a
 * plain View, so only View methods reach the metadata block without a cast.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.garbeno.peruredaleluya.R;

import databinding.NoVariablesBinding;

/**
 * Base for the top_bar_labels layout: title, subtitle, chronometer, the metadata block and the play button.
 */
public abstract class TopBarLabelsBinding extends NoVariablesBinding {
    @NonNull
    public final ImageButton btnPlay;
    @NonNull
    public final View topbarlabelsMetadata;
    @NonNull
    public final TextView topbarlabelsTitle;
    @NonNull
    public final TextView tvSubtitle;
    @NonNull
    public final Chronometer tvTime;

    /**
     * topbarlabelsTitle and tvSubtitle are adjacent TextViews, so swapping them still compiles but
     * binds each to the wrong view.
     */
    protected TopBarLabelsBinding(Object bindingComponent, View root, int localFieldCount, ImageButton btnPlay,
                                  View topbarlabelsMetadata, TextView topbarlabelsTitle, TextView tvSubtitle, Chronometer tvTime) {
        super(bindingComponent, root, localFieldCount);
        this.btnPlay = btnPlay;
        this.topbarlabelsMetadata = topbarlabelsMetadata;
        this.topbarlabelsTitle = topbarlabelsTitle;
        this.tvSubtitle = tvSubtitle;
        this.tvTime = tvTime;
    }

    /**
     * Inflates top_bar_labels with DataBindingUtil's default component.
     */
    @NonNull
    public static TopBarLabelsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.top_bar_labels, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
