/*
 * Holds one tab's title and channel id and can be written to and read from a Parcel.
 */
package app.pelravo;

import android.os.Parcel;
import android.os.Parcelable;

public class TabItem implements Parcelable {
    public String name;
    public int channelId;

    public static final Parcelable.Creator<TabItem> CREATOR = new Parcelable.Creator<TabItem>() {
        @Override
        public TabItem createFromParcel(Parcel source) {
            return new TabItem(source);
        }

        @Override
        public TabItem[] newArray(int size) {
            return new TabItem[size];
        }
    };

    public TabItem() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, name then channelId, must match the reads in TabItem(Parcel); changing
        // either side alone misreads the fields.
        dest.writeString(name);
        dest.writeInt(channelId);
    }

    public TabItem(String name, int channelId) {
        this.name = name;
        this.channelId = channelId;
    }

    public TabItem(Parcel in) {
        this.name = in.readString();
        this.channelId = in.readInt();
    }
}
