/*
 * Turns incoming calls into CastDeviceControllerListener callbacks. zza takes a method number and
 * an input parcel, reads the arguments in the order the sender wrote them, and calls the matching
 * abstract method, which a subclass implements. Numbers 1 through 15 are handled and return true;
 * any other number returns false. The out parcel and flags are never used.
 */
package cast.device;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.cast.ApplicationMetadata;

import com.google.android.gms.internal.cast.zzc;

public abstract class CastDeviceControllerListenerStub extends com.google.android.gms.internal.cast.zzb implements CastDeviceControllerListener {
  @Override
  protected final boolean zza(int method, Parcel in, Parcel out, int flags) throws RemoteException {
    switch (method) {
      case 1:
        onApplicationDisconnected(in.readInt());
        break;
      case 2:
        // Parcel reads are sequential, so the metadata, then the two strings, then the boolean
        // must be read in exactly this order; any swap would shift every later value.
        onApplicationStatusChanged((ApplicationMetadata) zzc.zza(in, ApplicationMetadata.CREATOR), in.readString(), in.readString(), zzc.zzg(in));
        break;
      case 3:
        onStandbyChanged(in.readInt());
        break;
      case 4:
        onVolumeSet(in.readString(), in.readDouble(), zzc.zzg(in));
        break;
      case 5:
        onTextMessage(in.readString(), in.readString());
        break;
      case 6:
        onBinaryMessage(in.readString(), in.createByteArray());
        break;
      case 7:
        onDeviceStatus(in.readInt());
        break;
      case 8:
        onErrorCode(in.readInt());
        break;
      case 9:
        onStopped(in.readInt());
        break;
      case 10:
        onCommandResult(in.readString(), in.readLong(), in.readInt());
        break;
      case 11:
        onTimeout(in.readString(), in.readLong());
        break;
      case 12:
        onStatusUpdate((StatusMessage) zzc.zza(in, StatusMessage.CREATOR));
        break;
      case 13:
        onMessageDelivered((DeviceMessage) zzc.zza(in, DeviceMessage.CREATOR));
        break;
      case 14:
        onResultCode(in.readInt());
        break;
      case 15:
        onClosed(in.readInt());
        break;
      default:
        // Returning false marks a number outside 1 to 15 as unhandled by this stub.
        return false;
    }
    return true;
  }

  public CastDeviceControllerListenerStub() {
    super("com.google.android.gms.cast.internal.ICastDeviceControllerListener");
  }
}
