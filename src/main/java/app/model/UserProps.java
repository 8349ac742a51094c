/*
 * Holds seven per-user values: a VIP flag, three coin counts, remaining free call minutes, a VIP
 * info string and remaining VIP days, read by Gson from the annotated JSON keys. writeToParcel
 * stores them in declaration order, with the flag as an int, and UserPropsCreator reads them back
 * in the same order. equals and hashCode cover all seven fields, comparing the one string
 * null-safely.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class UserProps implements Parcelable {

    public static final Parcelable.Creator<UserProps> CREATOR = new UserPropsCreator();

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The boolean goes out as 1 or 0; createFromParcel maps any nonzero int back to true.
        parcel.writeInt(isVip ? 1 : 0);
        parcel.writeInt(coin);
        parcel.writeInt(coinBuy);
        parcel.writeInt(coinSystem);
        parcel.writeInt(freeCallMinutesLeft);
        parcel.writeString(vipInfo);
        parcel.writeInt(vipRemainDay);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @SerializedName("vip")
    public final boolean isVip;
    @SerializedName("coin")
    public final int coin;
    @SerializedName("coin_buy")
    public final int coinBuy;
    @SerializedName("coin_system")
    public final int coinSystem;
    /**
     * The JSON key call_duration fills freeCallMinutesLeft, and vip_remain_info fills vipInfo.
     */
    @SerializedName("call_duration")
    public final int freeCallMinutesLeft;
    @SerializedName("vip_remain_info")
    public final String vipInfo;
    @SerializedName("vip_remain_day")
    public final int vipRemainDay;

    public UserProps(boolean isVip, int coin, int coinBuy, int coinSystem,
        int freeCallMinutesLeft, String vipInfo, int vipRemainDay) {
        this.isVip = isVip;
        this.coin = coin;
        this.coinBuy = coinBuy;
        this.coinSystem = coinSystem;
        this.freeCallMinutesLeft = freeCallMinutesLeft;
        this.vipInfo = vipInfo;
        this.vipRemainDay = vipRemainDay;
    }
    
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("UserProps(isVip=");
        sb.append(isVip);
        sb.append(", coin=");
        sb.append(coin);
        sb.append(", coinBuy=");
        sb.append(coinBuy);
        sb.append(", coinSystem=");
        sb.append(coinSystem);
        sb.append(", freeCallMinutesLeft=");
        sb.append(freeCallMinutesLeft);
        sb.append(", vipInfo=");
        sb.append(vipInfo);
        sb.append(", vipRemainDay=");
        return sb.append(vipRemainDay).append(")").toString();
    }
    
    @Override
    public int hashCode() {
        boolean z = isVip;
        // Both branches of the nested conditional give 1 when isVip is true, so the flag
        // contributes 1 or 0.
        int result = z ? 1 : z ? 1 : 0;
        // Folds the four ints after the flag with multiplier 31, wrapping on overflow; for isVip
        // true and everything else 0 or null, the final result is 31^6 = 887503681.
        int result2 = ((((((((result * 31) + coin) * 31) + coinBuy) * 31) + coinSystem) * 31) +
            freeCallMinutesLeft) * 31;
        String str = this.vipInfo;
        return (result2 + (str != null ? str.hashCode() : 0)) * 31 + vipRemainDay;
    }
    
    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof UserProps) {
                UserProps userProps = (UserProps) other;
                if (this.isVip == userProps.isVip &&
                    this.coin == userProps.coin &&
                    this.coinBuy == userProps.coinBuy &&
                    this.coinSystem == userProps.coinSystem &&
                    this.freeCallMinutesLeft == userProps.freeCallMinutesLeft &&
                    Intrinsics.areEqual(this.vipInfo, userProps.vipInfo) &&
                    this.vipRemainDay == userProps.vipRemainDay) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public static final class UserPropsCreator implements Creator {

        @Override
        public Object createFromParcel(Parcel in) {
            // Seven reads, with the single string in sixth place, mirror the seven writes; moving
            // vipInfo on one side only would misalign every later read.
            return new UserProps(in.readInt() != 0, in.readInt(), in.readInt(), in.readInt(),
                in.readInt(), in.readString(), in.readInt());
        }

        @Override
        public Object[] newArray(int size) {
            return new UserProps[size];
        }
    }
}
