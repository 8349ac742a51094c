/*
 * Holds server settings for a VIP phone recharge prompt: two int values (countdown, spare_time),
 * an icon URL and a text. They are parcelled as two ints followed by two strings. iconUrl and text
 * go through j.e in the constructor, and the creator reads the four values back in the write
 * order.
 */
package app.acl;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import l0.t.d.j;

public final class VipPhoneRechargeConfig implements Parcelable {
    public static final Creator<VipPhoneRechargeConfig> CREATOR = new VipPhoneRechargeConfigCreator();
    @SerializedName("countdown")
    public final int countdown;
    @SerializedName("spare_time")
    public final int spareTime;
    @SerializedName("icon_url")
    public final String iconUrl;
    @SerializedName("text")
    public final String text;

    public VipPhoneRechargeConfig(int countDownMinutes, int spareTimeMinutes, String iconUrl,
                                  String descTextHtmlStyle) {

        // Both strings are passed to j.e under the constructor's parameter names, which differ
        // from the field names.
        j.e(iconUrl, "iconUrl");
        j.e(descTextHtmlStyle, "descTextHtmlStyle");
        this.countdown = countDownMinutes;
        this.spareTime = spareTimeMinutes;
        this.iconUrl = iconUrl;
        this.text = descTextHtmlStyle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof VipPhoneRechargeConfig) {
            VipPhoneRechargeConfig that = (VipPhoneRechargeConfig) other;
            return this.countdown == that.countdown && this.spareTime == that.spareTime && j.a(this.iconUrl,
                    that.iconUrl) && j.a(this.text, that.text);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds countdown, spareTime, iconUrl and text, multiplying by 31 between steps. With
        // countdown 2, spareTime 3 and both strings null, the result is ((2*31+3)*31)*31 = 62465.
        int i = ((this.countdown * 31) + this.spareTime) * 31;
        String str = this.iconUrl;
        int i2 = 0;
        int hashCode2 = (i + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.text;
        if (str2 != null) {
            i2 = str2.hashCode();
        }
        return hashCode2 + i2;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("VipPhoneRechargeConfig(");
        // toString labels the fields with the constructor's parameter names rather than the field
        // names.
        sb.append("countDownMinutes=");
        sb.append(this.countdown);
        sb.append(", spareTimeMinutes=");
        sb.append(this.spareTime);
        sb.append(", iconUrl=");
        sb.append(this.iconUrl);
        sb.append(", descTextHtmlStyle=");
        sb.append(this.text);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        j.e(parcel, "parcel");
        parcel.writeInt(this.countdown);
        parcel.writeInt(this.spareTime);
        parcel.writeString(this.iconUrl);
        parcel.writeString(this.text);
    }

    public static final class VipPhoneRechargeConfigCreator implements Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            j.e(in, "in");
            // Reads two ints, then two strings, in the order they were written.
            return new VipPhoneRechargeConfig(in.readInt(), in.readInt(), in.readString(), in.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new VipPhoneRechargeConfig[size];
        }
    }
}
