/*
 * Parcels a single string, so writer and reader must keep that one field in the same position.
 */
package cast.device;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A message the device delivered on a namespace.
 */
public final class DeviceMessage implements Parcelable {
    public static final Creator<DeviceMessage> CREATOR = new Creator<DeviceMessage>() {
        @Override
        public DeviceMessage createFromParcel(Parcel in) {
            return new DeviceMessage(in.readString());
        }

        @Override
        public DeviceMessage[] newArray(int size) {
            return new DeviceMessage[size];
        }
    };

    /**
     * Can be null, since a null written to the parcel reads back as null.
     */
    public final String message;

    public DeviceMessage(String message) {
        this.message = message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with createFromParcel's single readString.
        dest.writeString(message);
    }
}
