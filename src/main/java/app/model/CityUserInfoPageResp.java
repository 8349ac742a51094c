/*
 * Carries one page of user entries for a city together with an advertising list, filled by Gson
 * from the annotated JSON keys and moved between Android components as a Parcelable. Each nullable
 * list is parcelled as a flag (1 present, 0 null), then, if present, its size and its elements
 * through their own writeToParcel. CityUserInfoPageRespCreator reads the same layout back through
 * UserInfo.CREATOR and Advertising.CREATOR, so the write order userList, page, limit, city,
 * advertising must match the read order exactly.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import ad.model.Advertising;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CityUserInfoPageResp implements Parcelable {

    public static final Parcelable.Creator<CityUserInfoPageResp> CREATOR = new CityUserInfoPageRespCreator();

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        List<UserInfo> list = this.userList;
        if (list != null) {
            // The leading flag lets the reader tell a null list from an empty one: null writes
            // only 0, while an empty list writes 1 followed by size 0.
            parcel.writeInt(1);
            parcel.writeInt(list.size());
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                ((UserInfo) iterator.next()).writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }
        parcel.writeInt(page);
        parcel.writeInt(limit);
        // writeString accepts null, so city needs no presence flag.
        parcel.writeString(city);
        List<Advertising> list2 = this.advertising;
        if (list2 != null) {
            parcel.writeInt(1);
            parcel.writeInt(list2.size());
            Iterator iterator2 = list2.iterator();
            while (iterator2.hasNext()) {
                ((Advertising) iterator2.next()).writeToParcel(parcel, 0);
            }
            // Returning here skips the trailing writeInt(0), which belongs only to the
            // null-advertising branch.
            return;
        }
        parcel.writeInt(0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @SerializedName("user_list")
    public final List<UserInfo> userList;
    @SerializedName("page")
    public final int page;
    @SerializedName("limit")
    public final int limit;
    @SerializedName("city")
    public final String city;
    @SerializedName("advertising")
    public final List<Advertising> advertising;

    public CityUserInfoPageResp(List<UserInfo> userList, int page, int limit, String city,
        List<Advertising> advertising) {
        this.userList = userList;
        this.page = page;
        this.limit = limit;
        this.city = city;
        this.advertising = advertising;
    }
    
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("CityUserInfoPageResp(userList=");
        sb.append(userList);
        sb.append(", page=");
        sb.append(page);
        sb.append(", limit=");
        sb.append(limit);
        sb.append(", city=");
        sb.append(city);
        // The label reads ads although the field is advertising.
        sb.append(", ads=");
        sb.append(advertising);
        sb.append(")");
        return sb.toString();
    }
    
    @Override
    public int hashCode() {
        List<UserInfo> list = this.userList;
        // Combines fields in declaration order with multiplier 31, counting a null list or city as
        // 0; equals checks the same fields, so equal instances hash alike.
        int result = (((((list != null ? list.hashCode() : 0) * 31) + page) * 31) + limit) * 31;
        String str = this.city;
        int result2 = (result + (str != null ? str.hashCode() : 0)) * 31;
        List<Advertising> list2 = this.advertising;
        return result2 + (list2 != null ? list2.hashCode() : 0);
    }
    
    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof CityUserInfoPageResp) {
                CityUserInfoPageResp cityUserInfoPageResp = (CityUserInfoPageResp) other;
                if (Intrinsics.areEqual(this.userList, cityUserInfoPageResp.userList) &&
                    this.page == cityUserInfoPageResp.page &&
                    this.limit == cityUserInfoPageResp.limit &&
                    Intrinsics.areEqual(this.city, cityUserInfoPageResp.city) &&
                    Intrinsics.areEqual(this.advertising, cityUserInfoPageResp.advertising)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public static final class CityUserInfoPageRespCreator implements Creator {

        @Override
        public Object createFromParcel(Parcel in) {
            ArrayList list = null;
            // A 0 flag leaves list null; otherwise the count sizes the ArrayList and that many
            // UserInfo entries are read, so a count of 0 yields an empty list rather than null.
            if (in.readInt() != 0) {
                int readInt = in.readInt();
                ArrayList arrayList = new ArrayList(readInt);
                // Counts down from the size to zero; the counter only limits the loop and is not
                // used as an index.
                for (int i = readInt; i != 0; i--) {
                    arrayList.add(UserInfo.CREATOR.createFromParcel(in));
                }
                list = arrayList;
            }
            int i2 = in.readInt();
            int i3 = in.readInt();
            // readString returns null where writeToParcel wrote a null city.
            String readString = in.readString();
            ArrayList adList = null;
            // The advertising flag and entries come last because writeToParcel writes them last.
            if (in.readInt() != 0) {
                int readInt2 = in.readInt();
                ArrayList arrayList2 = new ArrayList(readInt2);
                for (int i4 = readInt2; i4 != 0; i4--) {
                    arrayList2.add(Advertising.CREATOR.createFromParcel(in));
                }
                adList = arrayList2;
            }
            return new CityUserInfoPageResp(list, i2, i3, readString, adList);
        }

        @Override
        public Object[] newArray(int size) {
            return new CityUserInfoPageResp[size];
        }
    }

    /**
     * True when the user list is missing or its size differs from the limit.
     */
    public final boolean isIncomplete() {
        List<UserInfo> list = this.userList;
        // For limit 20, a list of 20 gives false and a list of 15 gives true; a list longer than
        // limit also counts as incomplete.
        return list == null || list.size() != this.limit;
    }
}
