/*
 * Holds the menu payload parsed by Gson: three optional lists of menus, top menus and banner
 * items. It carries them across Android components as a Parcelable. Each list is written as a
 * presence flag, then its size and its items, and MenuResponseCreator reads the three back in the
 * same order. A null list and an empty list therefore come back as different values. equals and
 * hashCode compare the lists by their contents.
 */
package app.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MenuResponse implements Parcelable {
    /**
     * Android looks up this field by name when rebuilding a MenuResponse from a Parcel.
     */
    public static final Parcelable.Creator<MenuResponse> CREATOR = new MenuResponseCreator();
    @com.google.gson.annotations.SerializedName("menus")
    public final List<MenuItem2> menus;
    @com.google.gson.annotations.SerializedName("top_menus")
    public final List<TopMenuItem> topMenus;
    @com.google.gson.annotations.SerializedName("banner")
    public final List<FeedItem> banner;

    public static final class MenuResponseCreator implements Creator<MenuResponse> {
        @Override
        public MenuResponse createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            List<MenuItem2> menus;
            // A flag of 0 means the list was null when written; any other value is followed by the
            // size and that many items.
            if (in.readInt() != 0) {
                int size = in.readInt();
                menus = new ArrayList<>(size);
                for (; size != 0; size--) {
                    // Items are read with each element type's own CREATOR, so their layout must
                    // match that type's writeToParcel.
                    menus.add(MenuItem2.CREATOR.createFromParcel(in));
                }
            } else {
                menus = null;
            }

            List<TopMenuItem> topMenus;
            if (in.readInt() != 0) {
                int size = in.readInt();
                topMenus = new ArrayList<>(size);
                for (; size != 0; size--) {
                    topMenus.add(TopMenuItem.CREATOR.createFromParcel(in));
                }
            } else {
                topMenus = null;
            }

            List<FeedItem> banner = null;
            if (in.readInt() != 0) {
                int size = in.readInt();
                banner = new ArrayList<>(size);
                for (; size != 0; size--) {
                    banner.add(FeedItem.CREATOR.createFromParcel(in));
                }
            }

            return new MenuResponse(menus, topMenus, banner);
        }

        @Override
        public MenuResponse[] newArray(int size) {
            return new MenuResponse[size];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        List<MenuItem2> menus = this.menus;
        Iterator iterator;
        if (menus != null) {
            // Layout example: two menus, a null topMenus and an empty banner are written as 1, 2,
            // menu, menu, then 0, then 1, 0.
            parcel.writeInt(1);
            parcel.writeInt(menus.size());
            iterator = menus.iterator();

            // Items are written with flags 0, whatever flags this method received.
            while (iterator.hasNext()) {
                ((MenuItem2) iterator.next()).writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }

        List<TopMenuItem> topMenus = this.topMenus;
        if (topMenus != null) {
            parcel.writeInt(1);
            parcel.writeInt(topMenus.size());
            iterator = topMenus.iterator();

            while (iterator.hasNext()) {
                ((TopMenuItem) iterator.next()).writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }

        List<FeedItem> banner = this.banner;
        if (banner != null) {
            parcel.writeInt(1);
            parcel.writeInt(banner.size());
            iterator = banner.iterator();

            while (iterator.hasNext()) {
                ((FeedItem) iterator.next()).writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }

    }

    /**
     * Any of the three lists may be null; each is stored as given, without a copy.
     */
    public MenuResponse(List<MenuItem2> menus, List<TopMenuItem> topMenus, List<FeedItem> banner) {
        this.menus = menus;
        this.topMenus = topMenus;
        this.banner = banner;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof MenuResponse) {
                MenuResponse other = (MenuResponse) o;
                if (Intrinsics.areEqual(menus, other.menus) && Intrinsics.areEqual(topMenus, other.topMenus)
                        && Intrinsics.areEqual(banner, other.banner)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        List<MenuItem2> menus = this.menus;
        // Combines as (menus × 31 + topMenus) × 31 + banner, with null counted as 0. For example,
        // list hashes 2, null and 5 give (62 + 0) × 31 + 5 = 1927.
        int result = (menus != null ? menus.hashCode() : 0) * 31;
        List<TopMenuItem> topMenus = this.topMenus;
        result = (result + (topMenus != null ? topMenus.hashCode() : 0)) * 31;
        List<FeedItem> banner = this.banner;
        return result + (banner != null ? banner.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "Me(menus=" + this.menus + ", topMenus=" + this.topMenus + ", banner=" + this.banner + ")";
    }

}
