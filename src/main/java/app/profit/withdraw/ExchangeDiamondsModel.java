/*
 * Immutable value for one diamond exchange option. Gson reads it from the keys sn, title, coin,
 * need_score and icon_url, and Android components pass it as a Parcelable. equals, hashCode and
 * toString all use these five fields. writeToParcel and Creator.createFromParcel use the same
 * order of three strings and two ints, so a round trip gives an equal object.
 */
package app.profit.withdraw;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.outline.Outlines;
import kotlin.jvm.internal.Intrinsics;

public final class ExchangeDiamondsModel implements Parcelable {

    /**
     * Only sn is null-checked, and only by the constructor. Gson can build instances without
     * calling it, and a parcel holding a null sn makes createFromParcel throw.
     */
    @SerializedName("sn")
    public final String sn;

    @SerializedName("title")
    public final String title;

    @SerializedName("coin")
    public final int coin;

    /**
     * Score cost shown in each row after the fixed suffix is added.
     */
    @SerializedName("need_score")
    public final int needsIntegral;

    /**
     * When this is null or empty, the adapter shows a bundled image instead.
     */
    @SerializedName("icon_url")
    public final String topImageUrl;

    public static final Parcelable.Creator<ExchangeDiamondsModel> CREATOR = new Creator();

    public ExchangeDiamondsModel(String sn, String title, int coin, int needsIntegral, String topImageUrl) {
        Intrinsics.checkNotNullParameter(sn, "sn");
        this.sn = sn;
        this.title = title;
        this.coin = coin;
        this.needsIntegral = needsIntegral;
        this.topImageUrl = topImageUrl;
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors, so the flags are 0.
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference returns true at once; otherwise every field is compared, with null
        // strings handled by areEqual.
        if (this != obj) {
            return (obj instanceof ExchangeDiamondsModel) && Intrinsics.areEqual(this.sn, ((ExchangeDiamondsModel) obj).sn) && Intrinsics.areEqual(this.title, ((ExchangeDiamondsModel) obj).title) && this.coin == ((ExchangeDiamondsModel) obj).coin && this.needsIntegral == ((ExchangeDiamondsModel) obj).needsIntegral && Intrinsics.areEqual(this.topImageUrl, ((ExchangeDiamondsModel) obj).topImageUrl);
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.sn;
        int i = 0;
        // Fields are folded in declaration order with multiplier 31, and null strings count as 0.
        // For example, all strings null with coin 1 and needsIntegral 2 gives ((0·31+1)·31+2)·31 =
        // 1023.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.title;
        int hashCode2 = (((((hashCode + (str2 != null ? str2.hashCode() : 0)) * 31) + this.coin) * 31) + this.needsIntegral) * 31;
        String str3 = this.topImageUrl;
        if (str3 != null) {
            i = str3.hashCode();
        }
        return hashCode2 + i;
    }

    @Override
    public String toString() {
        StringBuilder builder = Outlines.builder("ExchangeDiamondsModel(sn=");
        builder.append(this.sn);
        builder.append(", title=");
        builder.append(this.title);
        builder.append(", coin=");
        builder.append(this.coin);
        builder.append(", needsIntegral=");
        builder.append(this.needsIntegral);
        builder.append(", topImageUrl=");
        // finishString adds the last field and the closing parenthesis.
        return Outlines.finishString(builder, this.topImageUrl, ")");
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // This write order must match the reads in createFromParcel.
        parcel.writeString(this.sn);
        parcel.writeString(this.title);
        parcel.writeInt(this.coin);
        parcel.writeInt(this.needsIntegral);
        parcel.writeString(this.topImageUrl);
    }

    public static final class Creator implements Parcelable.Creator<ExchangeDiamondsModel> {
        @Override
        public final ExchangeDiamondsModel createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // Reads happen in write order: sn, title, coin, needsIntegral, topImageUrl.
            return new ExchangeDiamondsModel(parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readString());
        }

        @Override
        public final ExchangeDiamondsModel[] newArray(int i) {
            // Returns an array of length i with every slot null.
            return new ExchangeDiamondsModel[i];
        }
    }
}
