/*
 * Wraps the list of AnnouncementItem entries found under the JSON key local and parcels it as a
 * count followed by each item in order. AnnouncementsCreator reads the count, rebuilds that many
 * items through AnnouncementItem.CREATOR and wraps them in a new ArrayList. The layout written by
 * AnnouncementItem must therefore match what its creator reads.
 */
package app.acl;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class Announcements implements Parcelable {
    public static final Parcelable.Creator<Announcements> CREATOR = new AnnouncementsCreator();

    @com.google.gson.annotations.SerializedName("local")
    public final List<AnnouncementItem> local;

    public Announcements(List<AnnouncementItem> local) {
        l0.t.d.j.e(local, "local");
        this.local = local;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object object) {
        if (this != object) {
            return (object instanceof Announcements) && l0.t.d.j.a(this.local, ((Announcements) object).local);
        }
        return true;
    }

    @Override
    public int hashCode() {
        List<AnnouncementItem> list = this.local;
        return list != null ? list.hashCode() : 0;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Announcements(local=");
        return builder.append(this.local).append(")").toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        l0.t.d.j.e(parcel, "parcel");
        List<AnnouncementItem> list = this.local;
        // The size comes first so the reader knows how many items follow; an empty list writes
        // just 0.
        parcel.writeInt(list.size());
        for (AnnouncementItem item : list) {
            item.writeToParcel(parcel, 0);
        }
    }

    public static final class AnnouncementsCreator implements Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            l0.t.d.j.e(parcel, "in");
            int readInt = parcel.readInt();
            // Counts the remaining items down to zero; a count of 0 yields an empty list, and a
            // negative count makes the ArrayList constructor throw IllegalArgumentException before
            // the loop runs.
            ArrayList<AnnouncementItem> arrayList = new ArrayList<>(readInt);
            while (readInt != 0) {
                arrayList.add(AnnouncementItem.CREATOR.createFromParcel(parcel));
                readInt--;
            }
            return new Announcements(arrayList);
        }

        @Override
        public Object[] newArray(int i) {
            return new Announcements[i];
        }
    }
}
