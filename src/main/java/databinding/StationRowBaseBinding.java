/*
 * Declares the station_row binding's two views and its two bindable variables, presenter and
 * handler, which the concrete binding reads in bind. inflate passes R.layout.station_row to
 * inflateInternal with the default component. Callers therefore get the binding the framework
 * creates for that layout, typed as this base.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

import com.garbeno.peruredaleluya.R;

import app.station.StationClickHandler;
import app.station.StationPresenter;

/**
 * Base for the station_row layout: a station's icon and name; a tap reaches the handler.
 */
public abstract class StationRowBaseBinding extends RebindAllBinding {
    @NonNull
    public final ImageView stationIcon;
    @NonNull
    public final TextView stationName;

    @Bindable
    protected StationPresenter presenter;
    @Bindable
    protected StationClickHandler handler;

    /**
     * localFieldCount is passed through to the framework, and the views arrive already cast by the
     * subclass constructor.
     */
    protected StationRowBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView stationIcon, TextView stationName) {
        super(bindingComponent, root, localFieldCount);
        this.stationIcon = stationIcon;
        this.stationName = stationName;
    }

    public abstract void setPresenter(@Nullable StationPresenter presenter);

    public abstract void setHandler(@Nullable StationClickHandler handler);

    @NonNull
    public static StationRowBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.station_row, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
