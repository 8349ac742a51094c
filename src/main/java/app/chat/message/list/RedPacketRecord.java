/*
 * Immutable pair of a user and an integer amount, read from JSON through Gson's serialized names
 * user_info and amount, and passed between Android components as a Parcelable. Equality and hash
 * code combine both fields. The parcel form writes the user and then the amount, and ParcelCreator
 * reads them back in that same order.
 */
package app.chat.message.list;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.UserInfo;

import com.google.gson.annotations.SerializedName;

public final class RedPacketRecord implements Parcelable {
    public static final Parcelable.Creator<RedPacketRecord> CREATOR = new ParcelCreator();
    @SerializedName("user_info")
    public final UserInfo userInfo;
    @SerializedName("amount")
    public final int amount;

    public RedPacketRecord(UserInfo userInfo, int amount) {
        l0.t.d.j.e(userInfo, "userInfo");
        this.userInfo = userInfo;
        this.amount = amount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof RedPacketRecord) {
                RedPacketRecord redPacketRecord = (RedPacketRecord) obj;
                if (l0.t.d.j.a(this.userInfo, redPacketRecord.userInfo) && this.amount == redPacketRecord.amount) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        UserInfo userInfo = this.userInfo;
        // Follows the 31-multiplier pattern, with a null user counting as 0: a user hashing to 10
        // with amount 5 gives 10*31+5 = 315.
        return ((userInfo != null ? userInfo.hashCode() : 0) * 31) + this.amount;
    }

    @Override
    public String toString() {
        StringBuilder sb = e.d.a.a.a.M("RedPacketRecord(userInfo=");
        sb.append(this.userInfo);
        sb.append(", amount=");
        return e.d.a.a.a.w(sb, this.amount, ")");
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        l0.t.d.j.e(parcel, "parcel");
        parcel.writeParcelable(this.userInfo, i);
        parcel.writeInt(this.amount);
    }

    public static final class ParcelCreator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel in) {
            l0.t.d.j.e(in, "in");
            // Must mirror writeToParcel: the parcelable user first, then the int. The class's own
            // loader resolves the UserInfo class.
            return new RedPacketRecord((UserInfo) in.readParcelable(RedPacketRecord.class.getClassLoader()), in.readInt());
        }

        @Override
        public Object[] newArray(int i) {
            return new RedPacketRecord[i];
        }
    }
}
