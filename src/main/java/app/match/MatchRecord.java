/*
 * Carries one record mapped by Gson: a UserInfo, an add time, a call time length and a text
 * description. Instances move through a Parcel field by field and compare by value across all four
 * fields.
 */
package app.match;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.UserInfo;

import com.google.gson.annotations.SerializedName;

public final class MatchRecord implements Parcelable {
    public static final Parcelable.Creator<MatchRecord> CREATOR = new ParcelCreator();
    @SerializedName("add_time")
    public final int addTime;
    @SerializedName("call_time_length")
    public final int callTimeLength;
    @SerializedName("time_desc")
    public final String durationDesc;
    @SerializedName("user_info")
    public final UserInfo userInfo;

    public static final class ParcelCreator implements Parcelable.Creator<MatchRecord> {
        public MatchRecord createFromParcel(Parcel parcel) {
            l0.t.d.j.e(parcel, "in");
            // Arguments are read left to right, so the order must stay userInfo, addTime,
            // callTimeLength, durationDesc, the same as writeToParcel.
            return new MatchRecord((UserInfo) parcel.readParcelable(MatchRecord.class.getClassLoader()), parcel.readInt(), parcel.readInt(), parcel.readString());
        }

        public MatchRecord[] newArray(int i) {
            return new MatchRecord[i];
        }
    }

    public MatchRecord(UserInfo userInfo2, int i, int i3, String str) {
        // userInfo and durationDesc both go through j.e before any field is assigned.
        l0.t.d.j.e(userInfo2, "userInfo");
        l0.t.d.j.e(str, "durationDesc");
        this.userInfo = userInfo2;
        this.addTime = i;
        this.callTimeLength = i3;
        this.durationDesc = str;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof MatchRecord) {
                MatchRecord matchRecord = (MatchRecord) obj;
                if (l0.t.d.j.a(this.userInfo, matchRecord.userInfo) && this.addTime == matchRecord.addTime && this.callTimeLength == matchRecord.callTimeLength && l0.t.d.j.a(this.durationDesc, matchRecord.durationDesc)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Folds the fields in declaration order with factor 31; e.g. a UserInfo hash of 0, addTime 1,
     * callTimeLength 2 and a null durationDesc give ((0*31+1)*31+2)*31+0 = 1023.
     */
    public int hashCode() {
        UserInfo userInfo2 = this.userInfo;
        int i = 0;
        int hashCode = ((((userInfo2 != null ? userInfo2.hashCode() : 0) * 31) + this.addTime) * 31 + this.callTimeLength) * 31;
        String str = this.durationDesc;
        if (str != null) {
            i = str.hashCode();
        }
        return hashCode + i;
    }

    public String toString() {
        StringBuilder M = e.d.a.a.a.M("MatchRecord(userInfo=");
        M.append(this.userInfo);
        M.append(", addTime=");
        M.append(this.addTime);
        M.append(", callTimeLength=");
        M.append(this.callTimeLength);
        M.append(", durationDesc=");
        M.append(this.durationDesc);
        M.append(")");
        return M.toString();
    }

    public void writeToParcel(Parcel parcel, int i) {
        l0.t.d.j.e(parcel, "parcel");
        parcel.writeParcelable(this.userInfo, i);
        parcel.writeInt(this.addTime);
        parcel.writeInt(this.callTimeLength);
        parcel.writeString(this.durationDesc);
    }
}
