/*
 * Holds a single app id string from the JSON key app_id, which may be null. It parcels the string
 * with writeString, which carries null as well, so no presence marker is needed;
 * WeChatLoginConfigCreator reads it back with readString.
 */
package app.acl;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class WeChatLoginConfig implements Parcelable {

    @SerializedName("app_id")
    public final String appId;

    public static final Creator<WeChatLoginConfig> CREATOR = new WeChatLoginConfigCreator();

    /**
     * default empty instance
     */
    public WeChatLoginConfig() {
        this.appId = null;
    }

    public WeChatLoginConfig(String appId) {
        this.appId = appId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Objects.requireNonNull(parcel, "parcel");
        parcel.writeString(this.appId);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj instanceof WeChatLoginConfig) {
            String appId = this.appId;
            // A null appId equals only another null appId, and a non-null one is compared with
            // String.equals. This gives the same result as Objects.equals.
            if (appId != null) {
                return appId.equals(((WeChatLoginConfig) obj).appId);
            }
            if (((WeChatLoginConfig) obj).appId == null) return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        String appId = this.appId;
        // Agrees with equals: a null appId hashes to 0, and otherwise the string's own hash is
        // used.
        return appId != null ? appId.hashCode() : 0;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("WeChatLoginConfig(appId=");
        sb.append(this.appId);
        sb.append(")");
        return sb.toString();
    }

    public static final class WeChatLoginConfigCreator implements Creator {

        @Override
        public Object createFromParcel(Parcel parcel) {
            Objects.requireNonNull(parcel, "in");
            return new WeChatLoginConfig(parcel.readString());
        }

        @Override
        public Object[] newArray(int size) {
            return new WeChatLoginConfig[size];
        }
    }
}
