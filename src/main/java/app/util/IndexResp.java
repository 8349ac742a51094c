/*
 * Response carrying two titles and a header menu list, mapped by Gson from title1, title2 and
 * header_menus, and made Parcelable for passing between components. The no-argument constructor
 * gives empty titles and a null menu list, while the full constructor stores its arguments as
 * given, nulls included. writeToParcel writes both titles and then the list as a presence flag,
 * its size and each HeaderItem. The Creator must read in that same order, because Parcel values
 * carry no names. Equality compares all three fields and handles null.
 */
package app.util;

import android.os.Parcel;
import android.os.Parcelable;

import app.match.HeaderItem;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class IndexResp implements Parcelable {
    public static final Parcelable.Creator<IndexResp> CREATOR = new Creator();
    @SerializedName("title1")
    public final String primaryTitle;
    @SerializedName("title2")
    public final String secondaryTitle;
    @SerializedName("header_menus")
    public final List<HeaderItem> headerMenus;

    public IndexResp() {
        primaryTitle = "";
        secondaryTitle = "";
        // Because the menus stay null here, writeToParcel writes only the flag 0 after the titles.
        headerMenus = null;
    }

    public IndexResp(String primaryTitle, String secondaryTitle, List<HeaderItem> headerMenus) {
        this.primaryTitle = primaryTitle;
        this.secondaryTitle = secondaryTitle;
        this.headerMenus = headerMenus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof IndexResp) {
                IndexResp other = (IndexResp) o;
                if (Intrinsics.areEqual(primaryTitle, other.primaryTitle)
                        && Intrinsics.areEqual(secondaryTitle, other.secondaryTitle)
                        && Intrinsics.areEqual(headerMenus, other.headerMenus)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String primaryTitle = this.primaryTitle;
        // Fields fold in order with factor 31, which equals title1 * 961 + title2 * 31 + menus,
        // with null as 0. All-null fields give (0 * 31 + 0) * 31 + 0 = 0.
        int result = (primaryTitle != null ? primaryTitle.hashCode() : 0) * 31;
        String secondaryTitle = this.secondaryTitle;
        result = (result + (secondaryTitle != null ? secondaryTitle.hashCode() : 0)) * 31;
        List<HeaderItem> headerMenus = this.headerMenus;
        return result + (headerMenus != null ? headerMenus.hashCode() : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("IndexResp(title1=").append(primaryTitle).append(", title2=").append(secondaryTitle)
                .append(", headerMenu=").append(headerMenus).append(")").toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(primaryTitle);
        parcel.writeString(secondaryTitle);
        List<HeaderItem> headerMenus = this.headerMenus;
        if (headerMenus != null) {
            // Presence flag, then the size, then each item.
            parcel.writeInt(1);
            parcel.writeInt(headerMenus.size());
            Iterator<HeaderItem> iterator = headerMenus.iterator();
            while (iterator.hasNext()) {
                iterator.next().writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel in) {
            String primaryTitle = in.readString();
            String secondaryTitle = in.readString();
            ArrayList<HeaderItem> list;
            if (in.readInt() != 0) {
                int count = in.readInt();
                list = new ArrayList<>(count);
                for (; count != 0; count--) {
                    // HeaderItem.CREATOR must read exactly what HeaderItem.writeToParcel wrote;
                    // otherwise every later item is read from the wrong offset.
                    list.add(HeaderItem.CREATOR.createFromParcel(in));
                }
            } else {
                list = null;
            }
            return new IndexResp(primaryTitle, secondaryTitle, list);
        }

        @Override
        public Object[] newArray(int size) {
            return new IndexResp[size];
        }
    }
}
