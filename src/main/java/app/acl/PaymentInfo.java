/*
 * Carries one payment option from the server (identifier, type, names, checkout URI, logo,
 * promotion text and amount, button colors) and moves it across Parcels. Every field except the
 * float promotionValue may be null, and no constructor argument is checked. writeToParcel writes
 * nine strings and one float in declaration order, and PaymentInfoCreator reads them back in that
 * same order into the ten-argument constructor.
 */
package app.acl;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import l0.t.d.j;

public final class PaymentInfo implements Parcelable {
    public static final Creator<PaymentInfo> CREATOR = new PaymentInfoCreator();

    @SerializedName("sn")
    public final String serialNumber;
    @SerializedName("type")
    public final String type;
    @SerializedName("name")
    public final String name;
    @SerializedName("title")
    public final String title;
    @SerializedName("checkout_uri")
    public final String checkoutUri;
    @SerializedName("logo_url")
    public final String logoUrl;
    @SerializedName("promotion_title")
    public final String promotionTitle;
    @SerializedName("promotion_value")
    public final float promotionValue;
    /**
     * Read from JSON button_color; the constructor names its argument buttonBackgroundColor, and
     * toString prints that label.
     */
    @SerializedName("button_color")
    public final String buttonColor;
    @SerializedName("text_color")
    public final String textColor;

    /**
     * Builds an instance whose nine strings are null and whose promotionValue is 0.0f.
     */
    public PaymentInfo() {
        this(null, null, null, null, null, null, null, 0.0f, null, null);
    }

    public PaymentInfo(String serialNumber,
                       String type,
                       String name,
                       String title,
                       String checkoutUri,
                       String logoUrl,
                       String promotionTitle,
                       float promotionValue,
                       String buttonBackgroundColor,
                       String buttonTextColor) {
        this.serialNumber = serialNumber;
        this.type = type;
        this.name = name;
        this.title = title;
        this.checkoutUri = checkoutUri;
        this.logoUrl = logoUrl;
        this.promotionTitle = promotionTitle;
        this.promotionValue = promotionValue;
        this.buttonColor = buttonBackgroundColor;
        this.textColor = buttonTextColor;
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
        if (other instanceof PaymentInfo) {
            PaymentInfo that = (PaymentInfo) other;
            // promotionValue is compared with Float.compare rather than ==, so NaN equals NaN and
            // 0.0f differs from -0.0f. hashCode uses Float.floatToIntBits, which draws the same
            // lines, so equal objects keep equal hashes.
            return j.a(this.serialNumber, that.serialNumber) && j.a(this.type, that.type) && j.a(this.name, that.name) && j.a(this.title, that.title) && j.a(this.checkoutUri, that.checkoutUri) && j.a(this.logoUrl, that.logoUrl) && j.a(this.promotionTitle, that.promotionTitle) && Float.compare(this.promotionValue, that.promotionValue) == 0 && j.a(this.buttonColor, that.buttonColor) && j.a(this.textColor, that.textColor);
        }
        return false;
    }

    @Override
    public int hashCode() {
        String str = this.serialNumber;
        int i = 0;
        int hash = 31 * (str != null ? str.hashCode() : 0);
        String str2 = this.type;
        hash = 31 * (hash + (str2 != null ? str2.hashCode() : 0));
        String str3 = this.name;
        hash = 31 * (hash + (str3 != null ? str3.hashCode() : 0));
        String str4 = this.title;
        hash = 31 * (hash + (str4 != null ? str4.hashCode() : 0));
        String str5 = this.checkoutUri;
        hash = 31 * (hash + (str5 != null ? str5.hashCode() : 0));
        String str6 = this.logoUrl;
        hash = 31 * (hash + (str6 != null ? str6.hashCode() : 0));
        String str7 = this.promotionTitle;
        hash = 31 * (hash + (str7 != null ? str7.hashCode() : 0));
        // The float enters the hash through its bit pattern; for example, 1.0f contributes
        // 0x3f800000 (1065353216).
        int hash2 = 31 * (hash + Float.floatToIntBits(this.promotionValue));
        String str8 = this.buttonColor;
        hash2 = 31 * (hash2 + (str8 != null ? str8.hashCode() : 0));
        String str9 = this.textColor;
        if (str9 != null) {
            i = str9.hashCode();
        }
        // textColor is added without a final multiply, and the sums wrap on int overflow.
        return hash2 + i;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PaymentInfo(");
        sb.append("sn=");
        sb.append(this.serialNumber);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", checkOutUri=");
        sb.append(this.checkoutUri);
        sb.append(", logoUrl=");
        sb.append(this.logoUrl);
        sb.append(", promotionTitle=");
        sb.append(this.promotionTitle);
        sb.append(", promotionValue=");
        sb.append(this.promotionValue);
        sb.append(", buttonBackgroundColor=");
        sb.append(this.buttonColor);
        sb.append(", buttonTextColor=");
        sb.append(this.textColor);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        j.e(parcel, "parcel");
        // Parcel.writeString accepts null and readString returns it as null, so the nullable
        // strings need no presence flag.
        parcel.writeString(this.serialNumber);
        parcel.writeString(this.type);
        parcel.writeString(this.name);
        parcel.writeString(this.title);
        parcel.writeString(this.checkoutUri);
        parcel.writeString(this.logoUrl);
        parcel.writeString(this.promotionTitle);
        // The float sits between promotionTitle and buttonColor, and the reader's readFloat must
        // stay in that slot.
        parcel.writeFloat(this.promotionValue);
        parcel.writeString(this.buttonColor);
        parcel.writeString(this.textColor);
    }

    public static final class PaymentInfoCreator implements Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            j.e(in, "in");
            // Ten reads in the same order as the writes.
            return new PaymentInfo(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readFloat(), in.readString(), in.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new PaymentInfo[size];
        }
    }
}
