/*
 * Holds upgrade details from JSON: landPageUrl, googlePlayUrl and a nullable Integer status, any
 * of which may be null. The strings are parcelled with writeString, which carries null itself,
 * while status gets a 0/1 marker followed by its int only when present. UpgradeInfoCreator
 * reverses this, and equals and hashCode compare all three fields.
 */
package app.acl;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class UpgradeInfo implements Parcelable {

    // 跳转落地页链接
    @SerializedName("land_page_url")
    public final String landPageUrl;
    // google play链接
    @SerializedName("google_play_url")
    public final String googlePlayUrl;
    // 升级状态
    @SerializedName("status")
    public final Integer status;

    public static final Creator<UpgradeInfo> CREATOR = new UpgradeInfoCreator();

    public UpgradeInfo() {
        this.landPageUrl = null;
        this.googlePlayUrl = null;
        this.status = null;
    }

    public UpgradeInfo(String landPageUrl, String googlePlayUrl, Integer status) {
        this.landPageUrl = landPageUrl;
        this.googlePlayUrl = googlePlayUrl;
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Objects.requireNonNull(parcel, "parcel");
        parcel.writeString(this.landPageUrl);
        parcel.writeString(this.googlePlayUrl);
        Integer status = this.status;
        // A marker is needed because a plain int cannot hold null. A status of 3 writes 1 then 3,
        // and a null status writes only 0.
        parcel.writeInt(status != null ? 1 : 0);
        if (status != null) {
            parcel.writeInt(status.intValue());
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj instanceof UpgradeInfo) {
            UpgradeInfo upgradeInfoResp = (UpgradeInfo) obj;
            return Objects.equals(this.landPageUrl, upgradeInfoResp.landPageUrl) &&
                Objects.equals(this.googlePlayUrl, upgradeInfoResp.googlePlayUrl) &&
                Objects.equals(this.status, upgradeInfoResp.status);
        }
        return false;
    }

    @Override
    public int hashCode() {
        String landPageUrl = this.landPageUrl;
        int hashWithLandPage = (landPageUrl != null ? landPageUrl.hashCode() : 0) * 31;
        String googlePlayUrl = this.googlePlayUrl;
        int hashWithGooglePlay = (hashWithLandPage + (googlePlayUrl != null ? googlePlayUrl.hashCode() : 0)) * 31;
        Integer status = this.status;
        // Integer.hashCode returns the int value itself, so a status of 3 adds 3 to the running
        // total after the two URL hashes; a null status adds 0.
        return hashWithGooglePlay + (status != null ? status.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("UpgradeInfoResp(landPageUrl=");
        sb.append(this.landPageUrl);
        sb.append(", googlePlayUrl=");
        sb.append(this.googlePlayUrl);
        sb.append(", status=");
        sb.append(this.status);
        sb.append(")");
        return sb.toString();
    }

    public static final class UpgradeInfoCreator implements Creator {

        @Override
        public Object createFromParcel(Parcel parcel) {
            Objects.requireNonNull(parcel, "in");
            // The third argument reads the marker first and reads the value only when the marker
            // is nonzero. A null status therefore uses one int and a present status uses two.
            return new UpgradeInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null
            );
        }

        @Override
        public Object[] newArray(int size) {
            return new UpgradeInfo[size];
        }
    }
}
