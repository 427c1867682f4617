/*
 * Holds a title, a url and an extra string and lets Android pass them between components through a
 * Parcel. writeToParcel writes the three strings in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order, so the two must change together.
 * The two-argument constructor sets extra to an empty string.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelItem implements Parcelable {

    public ParcelItem(String title, String url) {
        this(title, url, "");
    }

    public String title, url;

    public ParcelItem(String title, String url, String extra) {
        this.title = title;
        this.url = url;
        this.extra = extra;
    }

    public ParcelItem(Parcel in) {
        title = in.readString();
        url = in.readString();
        extra = in.readString();
    }

    public String getExtra() {
        return extra;
    }

    public String extra;

    public String getUrl() {
        return url;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public static final Creator<ParcelItem> CREATOR = new Creator<ParcelItem>() {
        @Override
        public ParcelItem createFromParcel(Parcel in) {
            return new ParcelItem(in);
        }

        @Override
        public ParcelItem[] newArray(int size) {
            return new ParcelItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(url);
        dest.writeString(extra);
    }
}
