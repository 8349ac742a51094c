/*
 * Holds one page of user results mapped by Gson: a recommended list, a user list, the page number
 * and the limit. It is Parcelable with a fixed field order and has value-based equals, hashCode
 * and toString. Each list goes into the parcel behind a marker int, where zero stands for null.
 */
package app.match;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.UserInfo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MatchLikeResponse implements Parcelable {
    public static final Parcelable.Creator<MatchLikeResponse> CREATOR = new ParcelCreator();
    @SerializedName("limit")
    public final int limit;
    @SerializedName("page")
    public final int page;
    @SerializedName("recommend_user_list")
    public final List<UserInfo> recommendList;
    @SerializedName("user_list")
    public final List<UserInfo> userList;

    /**
     * Reads in the same order writeToParcel writes: recommendList, userList, page, limit.
     */
    public static final class ParcelCreator implements Parcelable.Creator<MatchLikeResponse> {
        public MatchLikeResponse createFromParcel(Parcel parcel) {
            l0.t.d.j.e(parcel, "in");
            ArrayList<UserInfo> arrayList = null;
            // Despite its name, arrayList2 is read first and becomes recommendList, the
            // constructor's first argument.
            ArrayList<UserInfo> arrayList2 = null;
            // A zero marker leaves the list null; otherwise a count follows, then that many
            // UserInfo parcelables loaded with this class's class loader.
            if (parcel.readInt() != 0) {
                int readInt = parcel.readInt();
                arrayList2 = new ArrayList<>(readInt);
                while (readInt != 0) {
                    arrayList2.add((UserInfo) parcel.readParcelable(MatchLikeResponse.class.getClassLoader()));
                    readInt--;
                }
            }
            if (parcel.readInt() != 0) {
                int readInt2 = parcel.readInt();
                arrayList = new ArrayList<>(readInt2);
                while (readInt2 != 0) {
                    arrayList.add((UserInfo) parcel.readParcelable(MatchLikeResponse.class.getClassLoader()));
                    readInt2--;
                }
            }
            // Java evaluates arguments left to right, so the first remaining int becomes page and
            // the second becomes limit, matching the write order.
            return new MatchLikeResponse(arrayList2, arrayList, parcel.readInt(), parcel.readInt());
        }

        public MatchLikeResponse[] newArray(int i) {
            return new MatchLikeResponse[i];
        }
    }

    public MatchLikeResponse(List<UserInfo> list, List<UserInfo> list2, int i, int i3) {
        this.recommendList = list;
        this.userList = list2;
        this.page = i;
        this.limit = i3;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof MatchLikeResponse) {
                MatchLikeResponse matchLikeResponse = (MatchLikeResponse) obj;
                if (l0.t.d.j.a(this.recommendList, matchLikeResponse.recommendList) && l0.t.d.j.a(this.userList, matchLikeResponse.userList)) {
                    if (this.page == matchLikeResponse.page) {
                        if (this.limit == matchLikeResponse.limit) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Null lists contribute 0; with both lists null, page 2 and limit 20 the result is
     * ((0*31+0)*31+2)*31+20 = 82.
     */
    public int hashCode() {
        List<UserInfo> list = this.recommendList;
        int i = 0;
        int hashCode = (list != null ? list.hashCode() : 0) * 31;
        List<UserInfo> list2 = this.userList;
        if (list2 != null) {
            i = list2.hashCode();
        }
        return ((((hashCode + i) * 31) + this.page) * 31) + this.limit;
    }

    public String toString() {
        StringBuilder M = e.d.a.a.a.M("MatchLikeResp(recommendList=");
        M.append(this.recommendList);
        M.append(", userList=");
        M.append(this.userList);
        M.append(", page=");
        M.append(this.page);
        M.append(", limit=");
        return e.d.a.a.a.w(M, this.limit, ")");
    }

    public void writeToParcel(Parcel parcel, int i) {
        l0.t.d.j.e(parcel, "parcel");
        List<UserInfo> list = this.recommendList;
        if (list != null) {
            // For a non-null list, R is handed the parcel, the marker 1 and the list, and the
            // returned iterator supplies the elements written next.
            Iterator R = e.d.a.a.a.R(parcel, 1, list);
            while (R.hasNext()) {
                parcel.writeParcelable((UserInfo) R.next(), i);
            }
        } else {
            // A lone zero marks a null list, which the reader turns back into null.
            parcel.writeInt(0);
        }
        List<UserInfo> list2 = this.userList;
        if (list2 != null) {
            Iterator R2 = e.d.a.a.a.R(parcel, 1, list2);
            while (R2.hasNext()) {
                parcel.writeParcelable((UserInfo) R2.next(), i);
            }
        } else {
            parcel.writeInt(0);
        }
        parcel.writeInt(this.page);
        parcel.writeInt(this.limit);
    }
}
