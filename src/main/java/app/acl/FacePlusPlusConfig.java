/*
 * Wraps one optional HumanDetectConfig under the JSON key "human". It parcels that field as a 0/1
 * presence marker followed, when 1, by the nested config's own data. equals and hashCode depend
 * only on that field, so two empty instances are equal and both hash to 0.
 */
package app.acl;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class FacePlusPlusConfig implements Parcelable {

    @SerializedName("human")
    public final HumanDetectConfig config;

    public static final Creator<FacePlusPlusConfig> CREATOR = new FacePlusPlusConfigCreator();

    public FacePlusPlusConfig() {
        this.config = null;
    }

    public FacePlusPlusConfig(HumanDetectConfig humanDetectConf) {
        this.config = humanDetectConf;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Objects.requireNonNull(parcel, "parcel");
        HumanDetectConfig humanDetectConfig = this.config;
        // Returning right after the nested write leaves the 0 marker for the null case alone. The
        // creator below checks this marker before it calls HumanDetectConfig.CREATOR.
        if (humanDetectConfig != null) {
            parcel.writeInt(1);
            humanDetectConfig.writeToParcel(parcel, 0);
            return;
        }
        parcel.writeInt(0);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        return (obj instanceof FacePlusPlusConfig) && Objects.equals(this.config, ((FacePlusPlusConfig) obj).config);
    }

    @Override
    public int hashCode() {
        HumanDetectConfig config = this.config;
        // A null config hashes to 0, which agrees with equals treating two null configs as equal.
        return config != null ? config.hashCode() : 0;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("FacePlusPlus(config=");
        sb.append(this.config);
        sb.append(")");
        return sb.toString();
    }

    public static final class FacePlusPlusConfigCreator implements Creator {

        @Override
        public Object createFromParcel(Parcel parcel) {
            Objects.requireNonNull(parcel, "in");
            return new FacePlusPlusConfig(
                parcel.readInt() != 0 ? HumanDetectConfig.CREATOR.createFromParcel(parcel) : null
            );
        }

        @Override
        public Object[] newArray(int size) {
            return new FacePlusPlusConfig[size];
        }
    }
}
