/*
 * An empty parcelable marker passed to registerCallback; both parcel sides move no data.
 */
package cast;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Asks the device controller to deliver a namespace's messages back; it carries no fields.
 */
public final class MessageCallback implements Parcelable {
    public static final Creator<MessageCallback> CREATOR = new Creator<MessageCallback>() {
        @Override
        public MessageCallback createFromParcel(Parcel in) {
            return new MessageCallback();
        }

        @Override
        public MessageCallback[] newArray(int size) {
            return new MessageCallback[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, matching createFromParcel, which reads nothing. A field added later must be
     * written and read in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
