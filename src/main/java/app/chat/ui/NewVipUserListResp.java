/*
 * Immutable response holding a user list, a say-hi flag and a countdown, filled from JSON by Gson
 * through the SerializedName keys and sent between components as a Parcelable. writeToParcel and
 * the nested creator must agree on field order: the list, then the flag as an int, then the
 * countdown. The creator expects a nonzero marker and a count ahead of the users, and reads a lone
 * 0 as a null list. equals, hashCode and toString cover the same three fields.
 */
package app.chat.ui;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.UserInfo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class NewVipUserListResp implements Parcelable
{
    // 倒计时
    @SerializedName("count_down_time")
    public final int countDownTime;

    // 是否允许打招呼
    @SerializedName("allow_say_hi")
    public final boolean canSayHi;

    // 列表
    @SerializedName("user_list")
    public final List<UserInfo> vipList;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this field by the name CREATOR to rebuild the object from a Parcel.
     */
    public static final Creator<NewVipUserListResp> CREATOR = new NewVipUserListRespCreator();

    public NewVipUserListResp(List<UserInfo> vipList, boolean canSayHi, int countDownTime) {
        this.vipList = vipList;
        this.canSayHi = canSayHi;
        this.countDownTime = countDownTime;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof NewVipUserListResp)) {
                return false;
            }

            NewVipUserListResp that = (NewVipUserListResp)other;
            // The same object returns true at once; otherwise all three fields must match.
            if (!l0.t.d.j.a(this.vipList, that.vipList) || this.canSayHi != that.canSayHi || this.countDownTime != that.countDownTime) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        List<UserInfo> list = this.vipList;
        // 31-multiplier hash with a null list counted as 0; a null list, true and 10 give (0 + 1)
        // * 31 + 10 = 41.
        int result = (list != null ? list.hashCode() : 0) * 31;
        boolean sayHi = this.canSayHi;

        int sayHiHash;
        if (sayHi) {
            sayHiHash = 1;
        } else {
            // Only reached when sayHi is false, so this always yields 0.
            sayHiHash = sayHi ? 1 : 0;
        }

        return (result + sayHiHash) * 31 + this.countDownTime;
    }

    @Override
    public String toString() {
        StringBuilder sb = e.d.a.a.a.M("NewVipUserListResp(vipList=");
        sb.append(this.vipList);
        sb.append(", canSayHi=");
        sb.append(this.canSayHi);
        sb.append(", countDownTime=");
        sb.append(this.countDownTime);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        l0.t.d.j.e(parcel, "parcel");
        // 列表
        List<UserInfo> list = this.vipList;
        if (list != null) {
            Iterator iterator = e.d.a.a.a.R(parcel, 1, list);
            while (iterator.hasNext()) {
                // Each user is written with the caller's flags and read back one by one with
                // readParcelable.
                parcel.writeParcelable((UserInfo) iterator.next(), flags);
            }
        } else {
            // A single 0 marks a missing list; the creator reads it back as null, so a null list
            // and an empty one stay distinct.
            parcel.writeInt(0);
        }

        // 是否允许打招呼 (int)
        parcel.writeInt(this.canSayHi ? 1 : 0);
        // 倒计时
        parcel.writeInt(this.countDownTime);
    }

    public static final class NewVipUserListRespCreator implements Creator
    {
        @Override
        public Object createFromParcel(Parcel in) {
            l0.t.d.j.e(in, "in");
            // 列表
            ArrayList<UserInfo> list;
            if (in.readInt() != 0) {
                // The loop counts down from count to 0; a count of 3 reads three users. A negative
                // count makes the ArrayList constructor throw IllegalArgumentException.
                int count = in.readInt();
                list = new ArrayList<>(count);

                while(count != 0) {
                    // This class's own class loader is used to find the UserInfo creator.
                    list.add((UserInfo) in.readParcelable(NewVipUserListResp.class.getClassLoader()));
                    --count;
                }
            } else {
                list = null;
            }

            // Any nonzero value means true, matching the 1 or 0 written for canSayHi.
            boolean canSayHi = in.readInt() != 0;
            int countDownTime = in.readInt();
            return new NewVipUserListResp(list, canSayHi, countDownTime);
        }

        @Override
        public Object[] newArray(int size) {
            // Android calls this for typed arrays of the response; elements start out null.
            return new NewVipUserListResp[size];
        }
    }
}
