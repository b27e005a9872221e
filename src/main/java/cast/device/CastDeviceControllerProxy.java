package cast.device;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.cast.LaunchOptions;
import cast.MessageCallback;

import com.google.android.gms.internal.cast.v0_2;

/**
 * Each call writes its arguments in a fixed order and sends them under a numeric transaction code.
 * Both must match what the remote controller reads, or the call reaches the wrong method or
 * misreads its data.
 */
public final class CastDeviceControllerProxy extends com.google.android.gms.internal.cast.t_2 implements CastDeviceController {
	@Override
	public final void requestDeviceStatus() throws RemoteException {
		o3(19, G());
	}

	@Override
	public final void setSystemVolume(boolean isMuted, double level, boolean hasVolumeControl) throws RemoteException {
		Parcel parcel = G();
		v0_2.a(parcel, isMuted);
		parcel.writeDouble(level);
		v0_2.a(parcel, hasVolumeControl);
		o3(8, parcel);
	}

	@Override
	public final void setVolume(double level, double unused, boolean isMuted) throws RemoteException {
		Parcel parcel = G();
		parcel.writeDouble(level);
		// This value is written even though it is named unused. Dropping it would shift every
		// later field in the parcel.
		parcel.writeDouble(unused);
		v0_2.a(parcel, isMuted);
		o3(7, parcel);
	}

	@Override
	public final void initialize() throws RemoteException {
		o3(1, G());
	}

	@Override
	public final void launchApplication(String version, String applicationId, long requestId) throws RemoteException {
		Parcel parcel = G();
		parcel.writeString(version);
		parcel.writeString(applicationId);
		parcel.writeLong(requestId);
		o3(9, parcel);
	}

	@Override
	public final void leaveApplication(String applicationId) throws RemoteException {
		Parcel parcel = G();
		parcel.writeString(applicationId);
		o3(11, parcel);
	}

	@Override
	public final void resetSession() throws RemoteException {
		o3(17, G());
	}

	@Override
	public final void sendMessage(String namespace, String message, long requestId, String target) throws RemoteException {
		Parcel parcel = G();
		parcel.writeString(namespace);
		parcel.writeString(message);
		parcel.writeLong(requestId);
		parcel.writeString(target);
		o3(15, parcel);
	}

	@Override
	public final void unregisterNamespace(String namespace) throws RemoteException {
		Parcel parcel = G();
		parcel.writeString(namespace);
		o3(5, parcel);
	}

	@Override
	public final void requestLaunch(String first, String second, LaunchOptions launchRequest) throws RemoteException {
		Parcel parcel = G();
		parcel.writeString(first);
		parcel.writeString(second);
		v0_2.d(parcel, launchRequest);
		o3(14, parcel);
	}

	@Override
	public final void registerCallback(String namespace, MessageCallback messageCallback) throws RemoteException {
		Parcel parcel = G();
		parcel.writeString(namespace);
		v0_2.d(parcel, messageCallback);
		o3(13, parcel);
	}

	@Override
	public final void removeNamespace(String namespace) throws RemoteException {
		Parcel parcel = G();
		parcel.writeString(namespace);
		o3(12, parcel);
	}

	@Override
	public final void setListener(CastDeviceControllerListener castDeviceControllerListener) throws RemoteException {
		Parcel parcel = G();
		v0_2.c(parcel, castDeviceControllerListener);
		o3(18, parcel);
	}

	/**
	 * This descriptor must equal the interface name the remote controller expects.
	 */
	CastDeviceControllerProxy(IBinder binder) {
		super(binder, "com.google.android.gms.cast.internal.ICastDeviceController");
	}
}
