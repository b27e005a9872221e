/*
 * Binder-facing callback interface that delivers found application ids, with a status callback,
 * and device connection info.
 */
package cast.device;

import android.os.IInterface;
import android.os.RemoteException;

import castapi.ConnectionInfo;

public interface CastAppCallback extends IInterface {
    void onApplicationsFound(StatusCallback statusCallback, String[] appIds) throws RemoteException;
    void onDeviceInfoReceived(ConnectionInfo info) throws RemoteException;
}
