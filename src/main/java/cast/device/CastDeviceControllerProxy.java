/*
 * Client-side CastDeviceController that forwards each call across a binder. Every method takes a
 * fresh parcel from zza(), writes its arguments in a fixed order, and passes a method number and
 * the parcel to zzd. No method reads a reply. The numbers and the write order must match what the
 * receiving side decodes, so neither can change on its own. The package-private constructor takes
 * the remote IBinder and the controller's interface descriptor.
 */
package cast.device;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.cast.LaunchOptions;
import cast.MessageCallback;

import com.google.android.gms.internal.cast.zzc;

public final class CastDeviceControllerProxy extends com.google.android.gms.internal.cast.zza implements CastDeviceController {
	@Override
	public final void requestDeviceStatus() throws RemoteException {
		zzd(19, zza());
	}

	@Override
	public final void setSystemVolume(boolean isMuted, double level, boolean hasVolumeControl) throws RemoteException {
		// Writes the mute flag, the level, then the volume-control flag; the receiver has to read
		// them back in this same order.
		Parcel parcel = zza();
		zzc.zzc(parcel, isMuted);
		parcel.writeDouble(level);
		zzc.zzc(parcel, hasVolumeControl);
		zzd(8, parcel);
	}

	@Override
	public final void setVolume(double level, double expectedLevel, boolean isMuted) throws RemoteException {
		// Unlike setSystemVolume, both doubles come first and the mute flag comes last, sent under
		// number 7.
		Parcel parcel = zza();
		parcel.writeDouble(level);
		parcel.writeDouble(expectedLevel);
		zzc.zzc(parcel, isMuted);
		zzd(7, parcel);
	}

	@Override
	public final void initialize() throws RemoteException {
		zzd(1, zza());
	}

	@Override
	public final void launchApplication(String version, String applicationId, long requestId) throws RemoteException {
		Parcel parcel = zza();
		parcel.writeString(version);
		parcel.writeString(applicationId);
		parcel.writeLong(requestId);
		zzd(9, parcel);
	}

	@Override
	public final void leaveApplication(String applicationId) throws RemoteException {
		Parcel parcel = zza();
		parcel.writeString(applicationId);
		zzd(11, parcel);
	}

	@Override
	public final void resetSession() throws RemoteException {
		zzd(17, zza());
	}

	@Override
	public final void sendMessage(String namespace, String message, long requestId, String target) throws RemoteException {
		Parcel parcel = zza();
		parcel.writeString(namespace);
		parcel.writeString(message);
		parcel.writeLong(requestId);
		parcel.writeString(target);
		zzd(15, parcel);
	}

	@Override
	public final void unregisterNamespace(String namespace) throws RemoteException {
		Parcel parcel = zza();
		parcel.writeString(namespace);
		zzd(5, parcel);
	}

	@Override
	public final void requestLaunch(String first, String second, LaunchOptions launchRequest) throws RemoteException {
		Parcel parcel = zza();
		parcel.writeString(first);
		parcel.writeString(second);
		// The launch options go after the two strings through zzc.zzd, the same helper that
		// registerCallback uses for its callback.
		zzc.zzd(parcel, launchRequest);
		zzd(14, parcel);
	}

	@Override
	public final void registerCallback(String namespace, MessageCallback messageCallback) throws RemoteException {
		Parcel parcel = zza();
		parcel.writeString(namespace);
		zzc.zzd(parcel, messageCallback);
		zzd(13, parcel);
	}

	@Override
	public final void removeNamespace(String namespace) throws RemoteException {
		Parcel parcel = zza();
		parcel.writeString(namespace);
		zzd(12, parcel);
	}

	@Override
	public final void setListener(CastDeviceControllerListener castDeviceControllerListener) throws RemoteException {
		Parcel parcel = zza();
		// The listener is written with zzc.zzf, not the zzc.zzd used for the other objects in this
		// class.
		zzc.zzf(parcel, castDeviceControllerListener);
		zzd(18, parcel);
	}

	CastDeviceControllerProxy(IBinder binder) {
		super(binder, "com.google.android.gms.cast.internal.ICastDeviceController");
	}
}
