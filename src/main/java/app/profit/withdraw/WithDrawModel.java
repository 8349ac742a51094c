/*
 * Value for one withdraw option. Gson reads sn, title, money and icon_url, and the class adds a
 * mutable canExchange flag. money is kept as a string, and both sn and money are checked for null
 * by the constructor. equals and hashCode include canExchange, so setting the flag changes the
 * hash. The parcel holds four strings, then the flag as an int.
 */
package app.profit.withdraw;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.outline.Outlines;
import kotlin.jvm.internal.Intrinsics;

public final class WithDrawModel implements Parcelable {

    @SerializedName("sn")
    public final String sn;

    @SerializedName("title")
    public final String title;

    /**
     * Amount kept as text; unlike the other string fields it must not be null.
     */
    @SerializedName("money")
    public final String money;

    @SerializedName("icon_url")
    public final String iconUrl;

    public boolean canExchange;

    public static final Parcelable.Creator<WithDrawModel> CREATOR = new Creator();

    public WithDrawModel(String sn, String title, String money, String iconUrl, boolean canExchange) {
        // A parcel or caller giving a null sn or money fails here.
        Intrinsics.checkNotNullParameter(sn, "sn");
        Intrinsics.checkNotNullParameter(money, "money");
        this.sn = sn;
        this.title = title;
        this.money = money;
        this.iconUrl = iconUrl;
        this.canExchange = canExchange;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            // Compares all five fields, including the mutable canExchange.
            return (obj instanceof WithDrawModel) && Intrinsics.areEqual(this.sn, ((WithDrawModel) obj).sn) && Intrinsics.areEqual(this.title, ((WithDrawModel) obj).title) && Intrinsics.areEqual(this.money, ((WithDrawModel) obj).money) && Intrinsics.areEqual(this.iconUrl, ((WithDrawModel) obj).iconUrl) && this.canExchange == ((WithDrawModel) obj).canExchange;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.sn;
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.title;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.money;
        int hashCode3 = (hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.iconUrl;
        if (str4 != null) {
            i = str4.hashCode();
        }
        // The four strings are folded with multiplier 31 and nulls count as 0; the flag then adds
        // 1 when true.
        int i2 = (hashCode3 + i) * 31;
        boolean z = this.canExchange;
        if (z) {
            z = true;
        }
        return i2 + (z ? 1 : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = Outlines.builder("WithDrawModel(sn=");
        builder.append(this.sn);
        builder.append(", title=");
        builder.append(this.title);
        builder.append(", money=");
        builder.append(this.money);
        // iconUrl is printed under the label topImageUrl.
        builder.append(", topImageUrl=");
        builder.append(this.iconUrl);
        builder.append(", canExchange=");
        return Outlines.finishBoolean(builder, this.canExchange, ")");
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.sn);
        parcel.writeString(this.title);
        parcel.writeString(this.money);
        parcel.writeString(this.iconUrl);
        // Stored as 1 or 0 after the four strings.
        parcel.writeInt(this.canExchange ? 1 : 0);
    }

    public static final class Creator implements Parcelable.Creator<WithDrawModel> {
        @Override
        public final WithDrawModel createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // Reads happen in write order, and the final int becomes canExchange when it is
            // non-zero.
            return new WithDrawModel(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0);
        }

        @Override
        public final WithDrawModel[] newArray(int i) {
            // Returns an array of length i with every slot null.
            return new WithDrawModel[i];
        }
    }
}
