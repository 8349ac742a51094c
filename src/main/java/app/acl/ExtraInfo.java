/*
 * Holds an int deepState, two boolean flags and an optional AliYunConfig, filled from JSON through
 * the Gson @SerializedName keys and passed around as an Android Parcelable. writeToParcel and
 * ExtraInfoCreator.createFromParcel must agree on one layout: deepState, magaEnabled as 0/1, a
 * presence marker followed by the AliYunConfig body when present, and rootUser as 0/1. equals and
 * hashCode use the same four fields, so equal instances hash alike.
 */
package app.acl;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class ExtraInfo implements Parcelable {

    @SerializedName("deep_state")
    public final int deepState;
    @SerializedName("maga")
    public final boolean magaEnabled;
    @SerializedName("aliyun")
    public final AliYunConfig aliYunConfig;
    @SerializedName("trump")
    public final boolean rootUser;

    public static final Creator<ExtraInfo> CREATOR = new ExtraInfoCreator();

    /**
     * default empty instance
     */
    public ExtraInfo() {
        // Every field takes its type default. Two instances built this way are equal, and each
        // writes a 0 marker in place of the absent AliYunConfig.
        this.deepState = 0;
        this.magaEnabled = false;
        this.aliYunConfig = null;
        rootUser = false;
    }

    public ExtraInfo(int deepState, boolean magaEnabled, AliYunConfig aliYunConfig, boolean rootUser) {
        this.deepState = deepState;
        this.magaEnabled = magaEnabled;
        this.aliYunConfig = aliYunConfig;
        this.rootUser = rootUser;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Objects.requireNonNull(parcel, "parcel");
        parcel.writeInt(this.deepState);
        parcel.writeInt(this.magaEnabled ? 1 : 0);
        AliYunConfig aliYunConfig = this.aliYunConfig;
        // A 1 or 0 marker comes before the nested object so the reader can tell whether an
        // AliYunConfig body follows; without it a null could not be told apart from data.
        if (aliYunConfig != null) {
            parcel.writeInt(1);
            aliYunConfig.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeInt(this.rootUser ? 1 : 0);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj instanceof ExtraInfo) {
            ExtraInfo extraInfo = (ExtraInfo) obj;
            return this.deepState == extraInfo.deepState &&
                this.magaEnabled == extraInfo.magaEnabled &&
                Objects.equals(this.aliYunConfig, extraInfo.aliYunConfig) &&
                this.rootUser == extraInfo.rootUser;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier chain with booleans counted as 1 or 0. The branches below
        // leave magaEnabled unchanged and set rootHash to rootUser ? 1 : 0. Example: deepState 2,
        // magaEnabled true, no config and rootUser true gives (62+1)*31 = 1953, then 1953*31 =
        // 60543, then 60544.
        int deepHash = this.deepState * 31;
        boolean magaEnabled = this.magaEnabled;
        int rootHash = 1;
        if (magaEnabled) {
            magaEnabled = true;
        }
        int hashWithMaga = (deepHash + (magaEnabled ? 1 : 0)) * 31;
        AliYunConfig aliYunConfig = this.aliYunConfig;
        int hashWithConfig = (hashWithMaga + (aliYunConfig != null ? aliYunConfig.hashCode() : 0)) * 31;
        boolean rootUser = this.rootUser;
        if (!rootUser) {
            rootHash = rootUser ? 1 : 0;
        }
        return hashWithConfig + rootHash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ExtraInfo(deep=");
        sb.append(this.deepState);
        sb.append(", maga=");
        sb.append(this.magaEnabled);
        sb.append(", aliYunConfig=");
        sb.append(this.aliYunConfig);
        sb.append(", rootUser=");
        sb.append(this.rootUser);
        sb.append(")");
        return sb.toString();
    }

    public static final class ExtraInfoCreator implements Creator {

        @Override
        public Object createFromParcel(Parcel parcel) {
            Objects.requireNonNull(parcel, "in");
            // Java evaluates these arguments left to right, so the reads consume the parcel in the
            // order writeToParcel wrote it. Reordering them would shift every later value.
            return new ExtraInfo(
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0 ? AliYunConfig.CREATOR.createFromParcel(parcel) : null,
                parcel.readInt() != 0
            );
        }

        @Override
        public Object[] newArray(int size) {
            return new ExtraInfo[size];
        }
    }
}
