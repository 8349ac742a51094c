/*
 * Describes a hobby category with an icon, title, id, its selectable sub-items and a list of
 * selected strings, mapped from JSON and parceled. The parcel layout starts with three strings.
 * Next comes the item list as a presence flag, size and each item's own fields, then the selected
 * list via the platform string-list methods. writeToParcel and CREATOR must stay in the same
 * order, and equality and hashing cover all five fields.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * 爱好项.
 */
public final class Hobby implements Parcelable {

    @SerializedName("icon")
    public final String iconUrl;
    @SerializedName("text")
    public final String title;
    @SerializedName("id")
    public final String sn;
    @SerializedName("sub")
    public final List<HobbyItem> hobbyItems;
    @SerializedName("selected_list")
    public final List<String> selectedList;

    public Hobby(String iconUrl, String title, String sn, List<HobbyItem> hobbyItems, List<String> selectedList) {
        this.iconUrl = iconUrl;
        this.title = title;
        this.sn = sn;
        this.hobbyItems = hobbyItems;
        this.selectedList = selectedList;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof Hobby) {
                Hobby that = (Hobby) o;
                if (Intrinsics.areEqual(this.iconUrl, that.iconUrl) && Intrinsics.areEqual(this.title, that.title) && Intrinsics.areEqual(this.sn, that.sn) && Intrinsics.areEqual(this.hobbyItems, that.hobbyItems) && Intrinsics.areEqual(this.selectedList, that.selectedList)) {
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
        String str = this.iconUrl;
        int result = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.title;
        int result2 = (result + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.sn;
        // Each field is folded in as (previous + fieldHash) * 31 except the last, which is only
        // added; five null fields give 0.
        int result3 = (result2 + (str3 != null ? str3.hashCode() : 0)) * 31;
        List<HobbyItem> list = this.hobbyItems;
        int result4 = (result3 + (list != null ? list.hashCode() : 0)) * 31;
        List<String> list2 = this.selectedList;
        return result4 + (list2 != null ? list2.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Hobby(iconUrl=");
        sb.append(this.iconUrl);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", sn=");
        sb.append(this.sn);
        sb.append(", list=");
        sb.append(this.hobbyItems);
        sb.append(", selectedList=");
        sb.append(this.selectedList);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.iconUrl);
        dest.writeString(this.title);
        dest.writeString(this.sn);
        // A null list writes only flag 0. A non-null list, even an empty one, writes flag 1 and
        // its size, so null and empty stay distinct after reading.
        if (this.hobbyItems != null) {
            // presence flag, then the size and each element's own fields
            dest.writeInt(1);
            dest.writeInt(this.hobbyItems.size());
            for (HobbyItem item : this.hobbyItems) {
                item.writeToParcel(dest, 0);
            }
        } else {
            dest.writeInt(0);
        }
        // writeStringList records a null list distinctly from an empty one, and
        // createStringArrayList returns null for it, so selectedList survives a round trip either
        // way.
        dest.writeStringList(this.selectedList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Hobby> CREATOR = new CreatorImpl();

    public static final class CreatorImpl implements Creator<Hobby> {

        @Override
        public Hobby createFromParcel(Parcel source) {
            String iconUrl = source.readString();
            String title = source.readString();
            String sn = source.readString();
            ArrayList<HobbyItem> hobbyItems;
            // Mirrors writeToParcel: flag 0 yields null; otherwise the count controls how many
            // HobbyItem records are read before the selected list.
            if (source.readInt() != 0) {
                int size = source.readInt();
                hobbyItems = new ArrayList<>(size);
                // Each pass reads one HobbyItem as two strings, id then title.
                for (; size != 0; size--) {
                    hobbyItems.add(HobbyItem.CREATOR.createFromParcel(source));
                }
            } else {
                hobbyItems = null;
            }
            // Must come after the items because writeToParcel writes the string list last.
            ArrayList<String> selectedList = source.createStringArrayList();
            return new Hobby(iconUrl, title, sn, hobbyItems, selectedList);
        }

        @Override
        public Hobby[] newArray(int size) {
            return new Hobby[size];
        }
    }
}
