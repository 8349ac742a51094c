/*
 * Describes one gift entry from JSON: an id, a title, a coin amount and two URLs. It parcels all
 * five fields in declaration order as strings and one int, and GiftSpecCreator reads them back in
 * that same order through the constructor. equals and hashCode both cover all five fields.
 */
package app.acl;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class GiftSpec implements Parcelable {

    @SerializedName("id")
    public final String giftId;
    @SerializedName("title")
    public final String title;
    @SerializedName("coin")
    public final int coin;
    @SerializedName("icon_url")
    public final String iconUrl;
    @SerializedName("svga_url")
    public final String svgaUrl;

    public static final Creator<GiftSpec> CREATOR = new GiftSpecCreator();

    public GiftSpec(String id, String title, int coin, String iconUrl, String svgaUrl) {
        // id, title and iconUrl are required, and a null for any of them throws
        // NullPointerException naming that argument. svgaUrl and coin are not checked.
        Objects.requireNonNull(id, "id");
        Objects.requireNonNull(title, "title");
        Objects.requireNonNull(iconUrl, "iconUrl");
        this.giftId = id;
        this.title = title;
        this.coin = coin;
        this.iconUrl = iconUrl;
        this.svgaUrl = svgaUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Objects.requireNonNull(parcel, "parcel");
        // writeString accepts null, so a null svgaUrl comes back as null. This order must match
        // the five reads in GiftSpecCreator.
        parcel.writeString(this.giftId);
        parcel.writeString(this.title);
        parcel.writeInt(this.coin);
        parcel.writeString(this.iconUrl);
        parcel.writeString(this.svgaUrl);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj instanceof GiftSpec) {
            GiftSpec giftSpec = (GiftSpec) obj;
            return Objects.equals(this.giftId, giftSpec.giftId) &&
                Objects.equals(this.title, giftSpec.title) &&
                this.coin == giftSpec.coin &&
                Objects.equals(this.iconUrl, giftSpec.iconUrl) &&
                Objects.equals(this.svgaUrl, giftSpec.svgaUrl);
        }
        return false;
    }

    @Override
    public int hashCode() {
        String giftId = this.giftId;
        // A 31-multiplier chain over id, title, coin, iconUrl and svgaUrl, with null strings
        // counted as 0. coin is multiplied by 31 twice on the way out, so a coin of 5 contributes
        // 5*961 = 4805 to the result.
        int hashWithId = (giftId != null ? giftId.hashCode() : 0) * 31;
        String title = this.title;
        int hashWithCoin = (((hashWithId + (title != null ? title.hashCode() : 0)) * 31) + this.coin) * 31;
        String iconUrl = this.iconUrl;
        int hashWithIcon = (hashWithCoin + (iconUrl != null ? iconUrl.hashCode() : 0)) * 31;
        String svgaUrl = this.svgaUrl;
        return hashWithIcon + (svgaUrl != null ? svgaUrl.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("GiftSpec(id=");
        sb.append(this.giftId);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", coin=");
        sb.append(this.coin);
        sb.append(", iconUrl=");
        sb.append(this.iconUrl);
        sb.append(", iconSvgaUrl=");
        sb.append(this.svgaUrl);
        sb.append(")");
        return sb.toString();
    }

    public static final class GiftSpecCreator implements Creator {

        @Override // android.os.Parcelable.Creator
        public Object createFromParcel(Parcel parcel) {
            Objects.requireNonNull(parcel, "in");
            // The reads must stay in writeToParcel's order. If id, title or iconUrl reads back as
            // null, the constructor throws.
            return new GiftSpec(parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readString());
        }

        @Override // android.os.Parcelable.Creator
        public Object[] newArray(int size) {
            return new GiftSpec[size];
        }
    }
}
