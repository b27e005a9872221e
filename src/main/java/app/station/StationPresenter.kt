package app.station

import androidx.databinding.BaseObservable
import com.garbeno.abssstations.component.InfoPresenter

public class StationPresenter(private val _station: Station) : BaseObservable(), InfoPresenter {
    public val station: Station get() = _station

    public fun getIconRes(): Int = station.getIconRes()
    public fun getName(): String = station.getName()

    /**
     * Equality follows the wrapped station, so a playback change counts as changed content.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StationPresenter) return false
        if (station != other.station) return false

        return true
    }

    override fun hashCode(): Int = station.hashCode()

    /**
     * Long.hashCode folds the high and low 32 bits; the type tells a radio's audio and video rows
     * apart, e.g. radio id 5 gives item id 15 for audio and 16 for video.
     */
    override fun itemId(): Long {
        return station
            .getRadioId()
            .hashCode()
            .toLong() * 3 + station.getType().ordinal
    }

    override fun toString(): String = "StationPresenter(_station=${_station})"
}
