/*
 * Menu entry with an sn, a title, a path and an icon URL, mapped by Gson from sn, title, path and
 * icon_url and made Parcelable. Any of the four strings may be null. Equality compares each one
 * with null handling, and the hash folds them with factor 31. writeToParcel and the Creator use
 * the same order: sn, title, path, iconUrl.
 */
package app.util;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class TopMenuItem implements Parcelable {
    public static final Parcelable.Creator<TopMenuItem> CREATOR = new Creator();
    @SerializedName("sn")
    public final String sn;
    @SerializedName("title")
    public final String title;
    @SerializedName("path")
    public final String path;
    @SerializedName("icon_url")
    public final String iconUrl;

    public TopMenuItem(String sn, String title, String path, String iconUrl) {
        this.sn = sn;
        this.title = title;
        this.path = path;
        this.iconUrl = iconUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof TopMenuItem) {
                TopMenuItem other = (TopMenuItem) o;
                if (Intrinsics.areEqual(sn, other.sn) && Intrinsics.areEqual(title, other.title)
                        && Intrinsics.areEqual(path, other.path) && Intrinsics.areEqual(iconUrl, other.iconUrl)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String sn = this.sn;
        // Equivalent to sn * 29791 + title * 961 + path * 31 + iconUrl, with each null as 0. For
        // example, a path of "a" with the other fields null gives 97 * 31 = 3007.
        int result = (sn != null ? sn.hashCode() : 0) * 31;
        String title = this.title;
        result = (result + (title != null ? title.hashCode() : 0)) * 31;
        String path = this.path;
        result = (result + (path != null ? path.hashCode() : 0)) * 31;
        String iconUrl = this.iconUrl;
        return result + (iconUrl != null ? iconUrl.hashCode() : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("TopMenusItem(sn=").append(sn).append(", title=").append(title).append(", path=")
                .append(path).append(", iconUrl=").append(iconUrl).append(")").toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(sn);
        parcel.writeString(title);
        parcel.writeString(path);
        parcel.writeString(iconUrl);
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel in) {
            // Arguments are evaluated left to right, so the four reads fill sn, title, path and
            // iconUrl in write order. Reordering either side shifts every later field.
            return new TopMenuItem(in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public Object[] newArray(int size) {
            return new TopMenuItem[size];
        }
    }
}
