/*
 * Immutable pair of a path string and an image string. Gson fills it from the JSON keys path and
 * image, and it is passed between Android components as a Parcelable. Equality and hash use both
 * fields and accept null in either. writeToParcel and the Creator must agree on field order: path
 * first, then image.
 */
package app.util;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class FeedItem implements Parcelable {
    public static final Parcelable.Creator<FeedItem> CREATOR = new Creator();
    @SerializedName("path")
    public final String path;
    @SerializedName("image")
    public final String image;

    public FeedItem(String path, String image) {
        this.path = path;
        this.image = image;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof FeedItem) {
                FeedItem other = (FeedItem) o;
                if (Intrinsics.areEqual(path, other.path) && Intrinsics.areEqual(image, other.image)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String path = this.path;
        // Nulls count as 0. For path "a" (hash 97) and a null image, the result is 97 * 31 + 0 =
        // 3007.
        int result = (path != null ? path.hashCode() : 0) * 31;
        String image = this.image;
        return result + (image != null ? image.hashCode() : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("FeedItem(path=").append(path).append(", image=").append(image).append(")")
                .toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(path);
        parcel.writeString(image);
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the first string read becomes path,
            // matching the write order.
            return new FeedItem(in.readString(), in.readString());
        }

        @Override
        public Object[] newArray(int size) {
            return new FeedItem[size];
        }
    }
}
