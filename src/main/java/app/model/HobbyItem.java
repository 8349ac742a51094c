/*
 * Holds one selectable hobby entry as an id and a title from the JSON keys id and text, parceled
 * as those two strings in order. Equality and hashing use both fields.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * 爱好。
 */
public final class HobbyItem implements Parcelable {

    @SerializedName("id")
    public final String id;
    @SerializedName("text")
    public final String title;

    /**
     * Sets id to the empty string and leaves title null.
     */
    public HobbyItem() {
        this("", (String) null);
    }

    public HobbyItem(String id, String title) {
        this.id = id;
        this.title = title;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof HobbyItem) {
                HobbyItem that = (HobbyItem) o;
                if (Intrinsics.areEqual(this.id, that.id) && Intrinsics.areEqual(this.title, that.title)) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String str = this.id;
        // For id "a" (97) and title null, the hash is 97 * 31 = 3007.
        int result = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.title;
        return result + (str2 != null ? str2.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("HobbyItem(id=");
        sb.append(this.id);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Hobby writes each item by calling this method directly inside its own list, so any field
        // added here shifts everything Hobby writes after the items.
        dest.writeString(this.id);
        dest.writeString(this.title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HobbyItem> CREATOR = new CreatorImpl();

    public static final class CreatorImpl implements Creator<HobbyItem> {

        @Override
        public HobbyItem createFromParcel(Parcel source) {
            // Left-to-right argument evaluation makes the first string read the id and the second
            // the title, as writeToParcel wrote them.
            return new HobbyItem(source.readString(), source.readString());
        }

        @Override
        public HobbyItem[] newArray(int size) {
            return new HobbyItem[size];
        }
    }
}
