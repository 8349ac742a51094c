/*
 * Wraps one optional WeChatLoginConfig under the JSON key login and parcels it as a 0/1 presence
 * marker followed by the nested body when present. equals and hashCode depend only on that field,
 * so two instances without a login config are equal and both hash to 0.
 */
package app.acl;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class WeChatConfig implements Parcelable {

    @SerializedName("login")
    public final WeChatLoginConfig login;

    public static final Creator<WeChatConfig> CREATOR = new WeChatConfigCreator();

    public WeChatConfig() {
        this.login = null;
    }

    public WeChatConfig(WeChatLoginConfig weChatLoginConf) {
        this.login = weChatLoginConf;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Objects.requireNonNull(parcel, "parcel");
        WeChatLoginConfig loginConfig = this.login;
        // The early return leaves the 0 marker for the null case alone. WeChatConfigCreator reads
        // that marker before it decides to call WeChatLoginConfig.CREATOR.
        if (loginConfig != null) {
            parcel.writeInt(1);
            loginConfig.writeToParcel(parcel, 0);
            return;
        }
        parcel.writeInt(0);
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof WeChatConfig && Objects.equals(this.login, ((WeChatConfig) obj).login));
    }

    @Override
    public int hashCode() {
        WeChatLoginConfig loginConfig = this.login;
        return loginConfig != null ? loginConfig.hashCode() : 0;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("WeChatConfig(wechatLoginConfig=");
        sb.append(this.login);
        sb.append(")");
        return sb.toString();
    }

    public static final class WeChatConfigCreator implements Creator {

        @Override
        public Object createFromParcel(Parcel parcel) {
            Objects.requireNonNull(parcel, "in");
            // A marker of 0 yields a null login, the same state the no-argument constructor
            // produces.
            return new WeChatConfig(parcel.readInt() != 0 ? WeChatLoginConfig.CREATOR.createFromParcel(parcel) : null);
        }

        @Override
        public Object[] newArray(int size) {
            return new WeChatConfig[size];
        }
    }
}
