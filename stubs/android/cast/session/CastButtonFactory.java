/*
 * Stand-in for the Cast framework's cast button factory: the menu item shows while the stand-in offers
 * a cast device, and picking it starts a session with that device.
 */
package cast.session;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

public final class CastButtonFactory {
    private CastButtonFactory() {
    }

    public static MenuItem setUpMediaRouteButton(Context context, Menu menu, int itemId) {
        MenuItem item = menu.findItem(itemId);
        CastContext castContext = CastContext.getSharedInstance(context);
        item.setVisible(castContext.getCastState() != CastContext.NO_DEVICES_AVAILABLE);
        // Starts a session at once; the real button opens a device chooser.
        item.setOnMenuItemClickListener(clicked -> castContext.getSessionManager().startSession());
        return item;
    }
}
