/*
 * Records a gift: its id, the sending user's brief info and a count, taken from JSON and parceled
 * as id, nested sender, then count. The sender is written inline through its own writeToParcel
 * with no presence flag. Reading it back therefore depends on UserInfoBrief.CREATOR consuming
 * exactly what that call wrote.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * Gift record.
 */
public final class GiftRecord implements Parcelable {

    @SerializedName("gift_id")
    public final String giftId;
    @SerializedName("sender_user_info")
    public final UserInfoBrief senderUserInfo;
    @SerializedName("num")
    public final int num;

    public GiftRecord(String giftId, UserInfoBrief senderUserInfo, int num) {
        this.giftId = giftId;
        this.senderUserInfo = senderUserInfo;
        this.num = num;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof GiftRecord) {
                GiftRecord that = (GiftRecord) o;
                if (Intrinsics.areEqual(this.giftId, that.giftId) && Intrinsics.areEqual(this.senderUserInfo, that.senderUserInfo) && this.num == that.num) {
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
        String str = this.giftId;
        int result = (str != null ? str.hashCode() : 0) * 31;
        UserInfoBrief userInfoBrief = this.senderUserInfo;
        // num is added as a plain int. For giftId null, sender null and num 3, the hash is (0 * 31
        // + 0) * 31 + 3 = 3.
        int result2 = ((result + (userInfoBrief != null ? userInfoBrief.hashCode() : 0)) * 31) + this.num;
        return result2;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("GiftRecord(giftId=");
        sb.append(this.giftId);
        sb.append(", senderUserInfo=");
        sb.append(this.senderUserInfo);
        sb.append(", num=");
        sb.append(this.num);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.giftId);
        // No null check or flag precedes the sender, so senderUserInfo must be non-null whenever
        // this object is parceled.
        this.senderUserInfo.writeToParcel(dest, 0);
        dest.writeInt(this.num);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GiftRecord> CREATOR = new CreatorImpl();

    public static final class CreatorImpl implements Creator<GiftRecord> {

        @Override
        public GiftRecord createFromParcel(Parcel source) {
            // Arguments evaluate left to right, which reproduces the write order: id string, then
            // the sender, then the count int.
            return new GiftRecord(source.readString(), UserInfoBrief.CREATOR.createFromParcel(source), source.readInt());
        }

        @Override
        public GiftRecord[] newArray(int size) {
            return new GiftRecord[size];
        }
    }
}
