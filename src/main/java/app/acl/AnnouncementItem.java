/*
 * Pairs a title with a url, each taken from the JSON key of that name, and moves the pair between
 * Android components as a Parcelable. writeToParcel writes title then url, and the creator reads
 * two strings in that same order, so changing the order on one side would swap the fields. equals
 * and hashCode both cover the two fields, so equal items hash alike.
 */
package app.acl;

import android.os.Parcel;
import android.os.Parcelable;

public final class AnnouncementItem implements Parcelable {
    public static final Parcelable.Creator<AnnouncementItem> CREATOR = new AnnouncementItemCreator();

    @com.google.gson.annotations.SerializedName("title")
    public final String title;

    @com.google.gson.annotations.SerializedName("url")
    public final String url;

    public AnnouncementItem(String title, String url) {
        l0.t.d.j.e(title, "title");
        l0.t.d.j.e(url, "url");
        this.title = title;
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof AnnouncementItem) {
                AnnouncementItem announcementItem = (AnnouncementItem) object;
                if (l0.t.d.j.a(this.title, announcementItem.title) && l0.t.d.j.a(this.url, announcementItem.url)) {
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
        String str = this.title;
        int i = 0;
        // Combines the hashes as title*31 + url, with a null field counting as 0; for example,
        // hashes 2 and 5 give 2*31+5 = 67.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.url;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("AnnouncementItem(title=");
        builder.append(this.title);
        builder.append(", url=");
        return builder.append(this.url).append(")").toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        l0.t.d.j.e(parcel, "parcel");
        parcel.writeString(this.title);
        parcel.writeString(this.url);
    }

    public static final class AnnouncementItemCreator implements Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            l0.t.d.j.e(parcel, "in");
            // Java evaluates arguments left to right, so the first readString fills title and the
            // second fills url, which mirrors the write order.
            return new AnnouncementItem(parcel.readString(), parcel.readString());
        }

        @Override
        public Object[] newArray(int i) {
            return new AnnouncementItem[i];
        }
    }
}
