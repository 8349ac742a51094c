/*
 * Describes one purchasable coin package from the server (labels, integer price and amount, icon,
 * identifier sn, gift text) and carries it across Parcels. Only sn goes through j.e in the
 * constructor; the other strings may be null, and Parcel.writeString and readString carry null
 * through. writeToParcel and CoinSpecCreator follow the same nine-step order, with selected
 * encoded as 1 or 0.
 */
package app.acl;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import l0.t.d.j;

public final class CoinSpec implements Parcelable {
    public static final Creator<CoinSpec> CREATOR = new CoinSpecCreator();

    @SerializedName("title")
    public final String title;
    /**
     * The JSON key price maps to this string label, while real_price holds the integer; toString
     * prints realPrice under the label price.
     */
    @SerializedName("price")
    public final String priceLabel;
    @SerializedName("real_price")
    public final int realPrice;
    @SerializedName("num")
    public final int num;
    @SerializedName("save")
    public final String save;
    @SerializedName("selected")
    public final boolean selected;
    @SerializedName("icon")
    public final String icon;
    @SerializedName("sn")
    public final String sn;
    @SerializedName("gift")
    public final String gift;

    public CoinSpec(String title,
                    String priceLabel,
                    int realPrice,
                    int num,
                    String save,
                    boolean selected,
                    String icon,
                    String sn,
                    String gift) {
        // Only sn is passed to j.e; every other string argument is stored as given, null included.
        j.e(sn, "sn");
        this.title = title;
        this.priceLabel = priceLabel;
        this.realPrice = realPrice;
        this.num = num;
        this.save = save;
        this.selected = selected;
        this.icon = icon;
        this.sn = sn;
        this.gift = gift;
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
        if (other instanceof CoinSpec) {
            CoinSpec that = (CoinSpec) other;
            // Compares all nine fields: the strings through j.a, and the ints and the boolean with
            // ==.
            return j.a(this.title, that.title) && j.a(this.priceLabel, that.priceLabel) && this.realPrice == that.realPrice && this.num == that.num && j.a(this.save, that.save) && this.selected == that.selected && j.a(this.icon, that.icon) && j.a(this.sn, that.sn) && j.a(this.gift, that.gift);
        }
        return false;
    }

    @Override
    public int hashCode() {
        String str = this.title;
        int i = 0;
        int hash = 31 * (str != null ? str.hashCode() : 0);
        String str2 = this.priceLabel;
        // The 31-folding is inlined here for priceLabel, realPrice and num. With title and
        // priceLabel null, realPrice 6 and num 10, this step gives 31*((0*31+6)*31+10) = 31*196 =
        // 6076.
        int hash2 = 31 * (((((hash + (str2 != null ? str2.hashCode() : 0)) * 31) + this.realPrice) * 31) + this.num);
        String str3 = this.save;
        int hash3 = 31 * (hash2 + (str3 != null ? str3.hashCode() : 0));
        boolean z = this.selected;
        int i2 = 0;
        // selected adds 1 when true and 0 when false.
        if (z) {
            i2 = z ? 1 : 0;
        }
        int hash4 = 31 * (i2 + hash3);
        String str4 = this.icon;
        int hash5 = 31 * (hash4 + (str4 != null ? str4.hashCode() : 0));
        String str5 = this.sn;
        hash5 = 31 * (hash5 + (str5 != null ? str5.hashCode() : 0));
        String str6 = this.gift;
        if (str6 != null) {
            i = str6.hashCode();
        }
        // gift is added last without a further multiply, and any overflow wraps.
        return hash5 + i;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CoinSpec(");
        sb.append("title=");
        sb.append(this.title);
        sb.append(", priceLabel=");
        sb.append(this.priceLabel);
        sb.append(", price=");
        sb.append(this.realPrice);
        sb.append(", num=");
        sb.append(this.num);
        sb.append(", save=");
        sb.append(this.save);
        sb.append(", selected=");
        sb.append(this.selected);
        sb.append(", icon=");
        sb.append(this.icon);
        sb.append(", sn=");
        sb.append(this.sn);
        sb.append(", gift=");
        sb.append(this.gift);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        j.e(parcel, "parcel");
        parcel.writeString(this.title);
        parcel.writeString(this.priceLabel);
        parcel.writeInt(this.realPrice);
        parcel.writeInt(this.num);
        parcel.writeString(this.save);
        // The boolean is stored as int 1 or 0; the reader treats any non-zero value as true.
        parcel.writeInt(this.selected ? 1 : 0);
        parcel.writeString(this.icon);
        parcel.writeString(this.sn);
        parcel.writeString(this.gift);
    }

    public static final class CoinSpecCreator implements Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            j.e(in, "in");
            // Reads left to right in exactly the write order, with strings and ints interleaved as
            // written.
            return new CoinSpec(in.readString(), in.readString(), in.readInt(), in.readInt(), in.readString(), in.readInt() != 0, in.readString(), in.readString(), in.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new CoinSpec[size];
        }
    }
}
