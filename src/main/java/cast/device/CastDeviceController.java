/*
 * Declares the binder calls made on a cast device controller. Each call can throw RemoteException
 * when the other process fails or dies, so callers must handle it.
 */
package cast.device;

import android.os.IInterface;
import android.os.RemoteException;

import cast.MessageCallback;

import com.google.android.gms.cast.LaunchOptions;

/**
 * Commands to the remote cast device controller. CastDeviceControllerProxy fixes each transaction code.
 */
public interface CastDeviceController extends IInterface {
    void requestDeviceStatus() throws RemoteException;

    void setSystemVolume(boolean isMuted, double level, boolean hasVolumeControl) throws RemoteException;

    void setVolume(double level, double expectedLevel, boolean isMuted) throws RemoteException;

    void initialize() throws RemoteException;

    void launchApplication(String version, String applicationId, long requestId) throws RemoteException;

    void leaveApplication(String applicationId) throws RemoteException;

    void resetSession() throws RemoteException;

    void sendMessage(String namespace, String message, long requestId, String target) throws RemoteException;

    void unregisterNamespace(String namespace) throws RemoteException;

    /**
     * LaunchOptions travels as a parcelable argument alongside the two strings.
     */
    void requestLaunch(String first, String second, LaunchOptions launchRequest) throws RemoteException;

    /**
     * Pairs a namespace with the callback for its messages. removeNamespace and
     * unregisterNamespace take only the name.
     */
    void registerCallback(String namespace, MessageCallback messageCallback) throws RemoteException;

    void removeNamespace(String namespace) throws RemoteException;

    /**
     * The listener given here is the object whose methods the controller calls back with
     * disconnections, status and messages.
     */
    void setListener(CastDeviceControllerListener castDeviceControllerListener) throws RemoteException;
}
