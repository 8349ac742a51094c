/*
 * Carries one page of UserInfo entries with its page number and limit, filled by Gson from the
 * JSON keys user_list, page and limit. A null list is parcelled as a single 0; otherwise as 1, the
 * size and each entry's own parcel form. UserInfoPageRespCreator reads this back through
 * UserInfo.CREATOR before page and limit, and isIncomplete compares the list size with the limit.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class UserInfoPageResp implements Parcelable {

    public static final Parcelable.Creator<UserInfoPageResp> CREATOR = new UserInfoPageRespCreator();

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        List<UserInfo> list = this.userList;
        if (list != null) {
            // The flag keeps null and empty lists apart after a round trip: an empty list comes
            // back empty and a null one comes back null.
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

    public UserInfoPageResp(List<UserInfo> userList, int page, int limit) {
        this.userList = userList;
        this.page = page;
        this.limit = limit;
    }
    
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("UserInfoPageResp(userList=");
        sb.append(userList);
        sb.append(", page=");
        sb.append(page);
        sb.append(", limit=");
        return sb.append(limit).append(")").toString();
    }
    
    @Override
    public int hashCode() {
        List<UserInfo> list = this.userList;
        // With a null list, page 1 and limit 10 the result is (0*31 + 1)*31 + 10 = 41.
        return ((((list != null ? list.hashCode() : 0) * 31) + page) * 31) + limit;
    }
    
    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof UserInfoPageResp) {
                UserInfoPageResp userInfoPageResp = (UserInfoPageResp) other;
                // Intrinsics.areEqual treats two null lists as equal and otherwise defers to
                // List.equals, which compares the elements in order.
                if (Intrinsics.areEqual(this.userList, userInfoPageResp.userList) &&
                    this.page == userInfoPageResp.page &&
                    this.limit == userInfoPageResp.limit) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public static final class UserInfoPageRespCreator implements Creator {

        @Override
        public Object createFromParcel(Parcel in) {
            ArrayList list = null;
            if (in.readInt() != 0) {
                int i = in.readInt();
                ArrayList arrayList = new ArrayList(i);
                // The counter only counts; entries are appended in the order they were written.
                for (int i2 = i; i2 != 0; i2--) {
                    arrayList.add(UserInfo.CREATOR.createFromParcel(in));
                }
                list = arrayList;
            }
            // page comes before limit, matching writeToParcel.
            return new UserInfoPageResp(list, in.readInt(), in.readInt());
        }

        @Override
        public Object[] newArray(int size) {
            return new UserInfoPageResp[size];
        }
    }

    /**
     * True when the user list is missing or its size differs from the limit.
     */
    public final boolean isIncomplete() {
        List<UserInfo> list = this.userList;
        // With limit 10, a list of 10 entries gives false and a list of 9 or 11 gives true; with
        // limit 0 an empty list gives false.
        return list == null || list.size() != this.limit;
    }
}
