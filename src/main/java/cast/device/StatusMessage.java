/*
 * Parcels a single string, so writer and reader must keep that one field in the same position.
 */
package cast.device;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A device status update, as the device sends it.
 */
public final class StatusMessage implements Parcelable {
    public static final Creator<StatusMessage> CREATOR = new Creator<StatusMessage>() {
        @Override
        public StatusMessage createFromParcel(Parcel in) {
            return new StatusMessage(in.readString());
        }

        @Override
        public StatusMessage[] newArray(int size) {
            return new StatusMessage[size];
        }
    };

    /**
     * Can be null, since a null written to the parcel reads back as null.
     */
    public final String status;

    public StatusMessage(String status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with createFromParcel's single readString.
        dest.writeString(status);
    }
}
