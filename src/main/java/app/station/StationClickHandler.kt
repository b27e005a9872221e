/*
 * Unwraps a clicked presenter's Station and passes it to the callback.
 */
package app.station

public class StationClickHandler(private val handler: (Station) -> Unit) {
    public fun onClick(presenter: StationPresenter) {
        this.handler(presenter.station)
    }
}
