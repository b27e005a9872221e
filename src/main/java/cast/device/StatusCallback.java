package cast.device;

import android.os.IInterface;

/**
 * Binder through which found applications report their status.
 */
public interface StatusCallback extends IInterface {
}
