/*
 * Value for one cash exchange option. Gson fills it from sn, title, need_score, icon_url and
 * money, and it also has a mutable canExchange flag. equals and hashCode include canExchange, so
 * setting the flag changes the object's hash and equality. The parcel stores the flag as an int
 * after the five fields, and createFromParcel reads back in the same order.
 */
package app.profit.withdraw;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.outline.Outlines;
import kotlin.jvm.internal.Intrinsics;

public final class ExchangeMoneyModel implements Parcelable {

    @SerializedName("sn")
    public final String sn;

    @SerializedName("title")
    public final String title;

    /**
     * Score cost; the adapter shows it with a fixed suffix.
     */
    @SerializedName("need_score")
    public final int needsIntegral;

    @SerializedName("icon_url")
    public final String iconUrl;

    /**
     * Whole-number amount that also supplies the fallback title when title is empty.
     */
    @SerializedName("money")
    public final int money;

    public boolean canExchange;

    public static final Parcelable.Creator<ExchangeMoneyModel> CREATOR = new Creator();

    /**
     * Only sn is null-checked; the other strings may be null.
     */
    public ExchangeMoneyModel(String sn, String title, int needsIntegral, String iconUrl, int money, boolean canExchange) {
        Intrinsics.checkNotNullParameter(sn, "sn");
        this.sn = sn;
        this.title = title;
        this.needsIntegral = needsIntegral;
        this.iconUrl = iconUrl;
        this.money = money;
        this.canExchange = canExchange;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            // Compares all six fields, including the mutable canExchange.
            return (obj instanceof ExchangeMoneyModel) && Intrinsics.areEqual(this.sn, ((ExchangeMoneyModel) obj).sn) && Intrinsics.areEqual(this.title, ((ExchangeMoneyModel) obj).title) && this.needsIntegral == ((ExchangeMoneyModel) obj).needsIntegral && Intrinsics.areEqual(this.iconUrl, ((ExchangeMoneyModel) obj).iconUrl) && this.money == ((ExchangeMoneyModel) obj).money && this.canExchange == ((ExchangeMoneyModel) obj).canExchange;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.sn;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.title;
        int hashCode2 = (((hashCode + (str2 != null ? str2.hashCode() : 0)) * 31) + this.needsIntegral) * 31;
        String str3 = this.iconUrl;
        int hashCode3 = (((hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31) + this.money) * 31;
        boolean z = this.canExchange;
        if (z) {
            z = true;
        }
        // The flag adds 1 when true and 0 when false to the hash of the other fields.
        return hashCode3 + (z ? 1 : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = Outlines.builder("ExchangeMoneyModel(sn=");
        builder.append(this.sn);
        builder.append(", title=");
        builder.append(this.title);
        builder.append(", needsIntegral=");
        builder.append(this.needsIntegral);
        // iconUrl is printed under the label topImageUrl.
        builder.append(", topImageUrl=");
        builder.append(this.iconUrl);
        builder.append(", money=");
        builder.append(this.money);
        builder.append(", canExchange=");
        return Outlines.finishBoolean(builder, this.canExchange, ")");
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.sn);
        parcel.writeString(this.title);
        parcel.writeInt(this.needsIntegral);
        parcel.writeString(this.iconUrl);
        parcel.writeInt(this.money);
        // Stored as 1 or 0; the reader treats any non-zero value as true.
        parcel.writeInt(this.canExchange ? 1 : 0);
    }

    public static final class Creator implements Parcelable.Creator<ExchangeMoneyModel> {
        @Override
        public final ExchangeMoneyModel createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // Reads happen in write order, and the last int becomes canExchange when it is
            // non-zero.
            return new ExchangeMoneyModel(parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readInt(), parcel.readInt() != 0);
        }

        @Override
        public final ExchangeMoneyModel[] newArray(int i) {
            // Returns an array of length i with every slot null.
            return new ExchangeMoneyModel[i];
        }
    }
}
