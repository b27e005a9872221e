/*
 * Stand-in for Google Play services' availability check (the services are not on these machines):
 * 0 when the stand-in services are available, 1 (service missing) when the setting
 * play.services.missing is true or the host says so with setAvailable(false).
 */
package playservices;

import android.content.Context;

public final class ServicesAvailability {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;

    private static final ServicesAvailability INSTANCE = new ServicesAvailability();

    private boolean available = !Boolean.getBoolean("play.services.missing");

    public static ServicesAvailability getInstance() {
        return INSTANCE;
    }

    /**
     * The context is ignored; Play services' real check inspects the device and can report more
     * states.
     */
    public int availabilityStatus(Context context) {
        return available ? SUCCESS : SERVICE_MISSING;
    }

    /** The host's part: the services are there or not. */
    public void setAvailable(boolean available) {
        this.available = available;
    }
}
