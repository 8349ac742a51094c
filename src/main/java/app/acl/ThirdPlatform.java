/*
 * Collects four optional nested configs under the JSON keys faceplusplus, aliyun, internal and
 * wechat; any of them may be null, and the no-argument constructor leaves all four null. Each
 * field is parcelled as a 0/1 presence marker followed by its body when present, in the fixed
 * order facePlusPlus, aliYunConfig, internal, wechat. ThirdPlatformCreator reads them back in that
 * order, and equals and hashCode combine the same four fields.
 */
package app.acl;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class ThirdPlatform implements Parcelable {

    // facePlusPlus
    @SerializedName("faceplusplus")
    public final FacePlusPlusConfig facePlusPlus;
    // aliyun
    @SerializedName("aliyun")
    public final AliYunConfig aliYunConfig;
    // internal
    @SerializedName("internal")
    public final InternalConfig internal;
    // wechat
    @SerializedName("wechat")
    public final WeChatConfig wechat;

    public static final Creator<ThirdPlatform> CREATOR = new ThirdPlatformCreator();

    /**
     * default empty instance
     */
    public ThirdPlatform() {
        // With all four fields null, writeToParcel writes exactly four 0 markers and nothing else.
        this.facePlusPlus = null;
        this.aliYunConfig = null;
        this.internal = null;
        this.wechat = null;
    }

    public ThirdPlatform(FacePlusPlusConfig facePlusPlus,
        AliYunConfig aliYunConf,
        InternalConfig innerConf,
        WeChatConfig weChat) {
        this.facePlusPlus = facePlusPlus;
        this.aliYunConfig = aliYunConf;
        this.internal = innerConf;
        this.wechat = weChat;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Objects.requireNonNull(parcel, "parcel");
        // Each branch here falls through instead of returning because more fields follow; a return
        // after the first body would drop the remaining three.
        FacePlusPlusConfig facePlusPlus = this.facePlusPlus;
        if (facePlusPlus != null) {
            parcel.writeInt(1);
            facePlusPlus.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        AliYunConfig aliYunConfig = this.aliYunConfig;
        if (aliYunConfig != null) {
            parcel.writeInt(1);
            aliYunConfig.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        // The third marker and body belong to internal. The reader relies on this position, not on
        // any tag, to pick which CREATOR to call.
        InternalConfig innerConfig = this.internal;
        if (innerConfig != null) {
            parcel.writeInt(1);
            innerConfig.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        WeChatConfig weChatConfig = this.wechat;
        if (weChatConfig != null) {
            parcel.writeInt(1);
            weChatConfig.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj instanceof ThirdPlatform) {
            ThirdPlatform thirdPlatform = (ThirdPlatform) obj;
            return Objects.equals(this.facePlusPlus, thirdPlatform.facePlusPlus) &&
                Objects.equals(this.aliYunConfig, thirdPlatform.aliYunConfig) &&
                Objects.equals(this.internal, thirdPlatform.internal) &&
                Objects.equals(this.wechat, thirdPlatform.wechat);
        }
        return false;
    }

    @Override
    public int hashCode() {
        FacePlusPlusConfig facePlusPlus = this.facePlusPlus;
        // Null fields count as 0, so the default instance hashes to ((0*31+0)*31+0)*31+0 = 0, the
        // same as any other instance whose fields are all null; equals also treats such instances
        // as equal.
        int hashWithFace = (facePlusPlus != null ? facePlusPlus.hashCode() : 0) * 31;
        AliYunConfig aliYunConfig = this.aliYunConfig;
        int hashWithAliYun = (hashWithFace + (aliYunConfig != null ? aliYunConfig.hashCode() : 0)) * 31;
        InternalConfig innerConfig = this.internal;
        int hashWithInternal = (hashWithAliYun + (innerConfig != null ? innerConfig.hashCode() : 0)) * 31;
        WeChatConfig weChatConfig = this.wechat;
        return hashWithInternal + (weChatConfig != null ? weChatConfig.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ThirdPlatform(facePlusPlus=");
        sb.append(this.facePlusPlus);
        sb.append(", aliYunConfig=");
        sb.append(this.aliYunConfig);
        sb.append(", internal=");
        sb.append(this.internal);
        sb.append(", wechat=");
        sb.append(this.wechat);
        sb.append(")");
        return sb.toString();
    }

    public static final class ThirdPlatformCreator implements Creator {

        @Override
        public Object createFromParcel(Parcel parcel) {
            Objects.requireNonNull(parcel, "in");
            // Each argument reads its own marker and, when nonzero, its body before the next
            // argument is evaluated. Java's left-to-right evaluation of arguments is what keeps
            // each marker paired with its body.
            return new ThirdPlatform(
                parcel.readInt() != 0 ? FacePlusPlusConfig.CREATOR.createFromParcel(parcel) : null,
                parcel.readInt() != 0 ? AliYunConfig.CREATOR.createFromParcel(parcel) : null,
                parcel.readInt() != 0 ? InternalConfig.CREATOR.createFromParcel(parcel) : null,
                parcel.readInt() != 0 ? WeChatConfig.CREATOR.createFromParcel(parcel) : null
            );
        }

        @Override
        public Object[] newArray(int size) {
            return new ThirdPlatform[size];
        }
    }
}
