/*
 * Callback interface for events coming from a cast device controller; it extends IInterface so it
 * can travel over Binder, and every method may throw RemoteException.
 * CastDeviceControllerListenerStub maps incoming call numbers onto these methods, so the order of
 * declarations here does not set the numbering.
 */
package cast.device;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.cast.ApplicationMetadata;

public interface CastDeviceControllerListener extends IInterface {
    void onTextMessage(String namespace, String message) throws RemoteException;

    void onApplicationDisconnected(int code) throws RemoteException;

    void onClosed(int code) throws RemoteException;

    void onStatusUpdate(StatusMessage statusMessage) throws RemoteException;

    void onStandbyChanged(int code) throws RemoteException;

    void onCommandResult(String namespace, long requestId, int code) throws RemoteException;

    void onMessageDelivered(DeviceMessage deviceMessage) throws RemoteException;

    void onErrorCode(int code) throws RemoteException;

    void onVolumeSet(String name, double value, boolean flag) throws RemoteException;

    void onStopped(int code) throws RemoteException;

    void onBinaryMessage(String namespace, byte[] array) throws RemoteException;

    void onTimeout(String name, long time) throws RemoteException;

    void onDeviceStatus(int status) throws RemoteException;

    void onResultCode(int status) throws RemoteException;

    /**
     * The stub fills text and extra from two strings read one after the other, and flag from the
     * boolean read last.
     */
    void onApplicationStatusChanged(ApplicationMetadata metadata, String text, String extra, boolean flag) throws RemoteException;
}
