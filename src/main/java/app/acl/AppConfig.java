/*
 * Holds the server's app configuration as parsed from the JSON keys given by @SerializedName, and
 * carries it between Android components as a Parcel. Each nested config object writes and reads
 * itself. writeToParcel emits the nested objects in a fixed order and
 * AppConfigCreator.createFromParcel reads them back in that same order, so the two must change
 * together. Five members (shop, announcements, notifyConfig, aclInfo, aclLevelInfo) are written
 * with no presence flag, while the other nested objects carry one. freeCallDisabled is the only
 * mutable field; on parcel reading it is set after the constructor returns.
 */
package app.acl;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import l0.t.d.j;

public final class AppConfig implements Parcelable {
    /**
     * Android uses this to rebuild instances from a Parcel; its read order mirrors writeToParcel
     * step for step.
     */
    public static final Creator<AppConfig> CREATOR = new AppConfigCreator();

    @SerializedName("shop")
    public final ShopConfig shop;
    @SerializedName("permissions")
    public final Permissions permissions;
    @SerializedName("official")
    public final OfficialConfig official;
    @SerializedName("extra_info")
    public final ExtraInfo extraInfo;
    @SerializedName("systime")
    public final int serverTime;
    @SerializedName("announcement")
    public final Announcements announcements;
    @SerializedName("notify_config")
    public final NotifyConfig notifyConfig;
    @SerializedName("params")
    public final ParamConfig params;
    @SerializedName("third_party")
    public final ThirdPlatform thirdPlatform;
    @SerializedName("acl")
    public final AclInfo aclInfo;
    @SerializedName("acl_with_grow_level")
    public final AclFuncAvailableLevelInfo aclLevelInfo;
    /** Free calls switched off by the server (the call page then offers none). */
    @SerializedName("free_call_disabled")
    public boolean freeCallDisabled;

    public AppConfig(ShopConfig shop, Permissions permissions, OfficialConfig official,
                     ExtraInfo extraInfo, int serverTime,
                     Announcements announcements, NotifyConfig notifyConfig, ParamConfig params, ThirdPlatform thirdPlatform,
                     AclInfo aclInfo, AclFuncAvailableLevelInfo aclLevelInfo) {
        // These five arguments go through j.e with their names, and they are the same five fields
        // that writeToParcel serializes with no presence flag.
        j.e(shop, "shop");
        j.e(announcements, "announcements");
        j.e(notifyConfig, "notifyConf");
        j.e(aclInfo, "aclInfo");
        j.e(aclLevelInfo, "aclLevelInfo");
        this.shop = shop;
        this.permissions = permissions;
        this.official = official;
        this.extraInfo = extraInfo;
        this.serverTime = serverTime;
        this.announcements = announcements;
        this.notifyConfig = notifyConfig;
        this.params = params;
        this.thirdPlatform = thirdPlatform;
        this.aclInfo = aclInfo;
        this.aclLevelInfo = aclLevelInfo;
    }

    /** The app's own links (upload addresses, VIP page ...), from third_party.internal. */
    public InternalConfig getInternal() {
        // Returns null when third_party is absent instead of dereferencing a null holder.
        return thirdPlatform != null ? thirdPlatform.internal : null;
    }

    /** extra_info.maga: the feature gates are skipped. */
    public boolean getMagaEnabled() {
        // False when extra_info is missing, so the gates stay in force by default.
        return extraInfo != null && extraInfo.magaEnabled;
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors, so the CONTENTS_FILE_DESCRIPTOR bit is not set.
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof AppConfig) {
            AppConfig that = (AppConfig) other;
            // Compares the eleven constructor fields in declaration order, with serverTime
            // compared by ==; freeCallDisabled is not part of the comparison, so two configs that
            // differ only there are equal.
            return j.a(this.shop,
                    that.shop) && j.a(this.permissions,
                    that.permissions) && j.a(this.official,
                    that.official) && j.a(this.extraInfo,
                    that.extraInfo) && this.serverTime == that.serverTime && j.a(this.announcements,
                    that.announcements) && j.a(this.notifyConfig,
                    that.notifyConfig) && j.a(this.params,
                    that.params) && j.a(this.thirdPlatform,
                    that.thirdPlatform) && j.a(this.aclInfo,
                    that.aclInfo) && j.a(this.aclLevelInfo, that.aclLevelInfo);
        }
        return false;
    }

    @Override
    public int hashCode() {
        ShopConfig shopConfig = this.shop;
        int result = 0;
        // Folds each field as hash = 31 * (hash + fieldHash), with null counting as 0 and int
        // overflow wrapping. aclLevelInfo is added last without a final multiply, and
        // freeCallDisabled is left out, matching equals. With every reference field null and
        // serverTime 0, the result is 0.
        int hash = 31 * (shopConfig != null ? shopConfig.hashCode() : 0);
        Permissions permissions = this.permissions;
        hash = 31 * (hash + (permissions != null ? permissions.hashCode() : 0));
        OfficialConfig officialConfig = this.official;
        hash = 31 * (hash + (officialConfig != null ? officialConfig.hashCode() : 0));
        ExtraInfo extraInfo = this.extraInfo;
        hash = 31 * (hash + (extraInfo != null ? extraInfo.hashCode() : 0));
        hash = 31 * (hash + this.serverTime);
        Announcements announcements = this.announcements;
        hash = 31 * (hash + (announcements != null ? announcements.hashCode() : 0));
        NotifyConfig notifyConfig = this.notifyConfig;
        hash = 31 * (hash + (notifyConfig != null ? notifyConfig.hashCode() : 0));
        ParamConfig paramConfig = this.params;
        hash = 31 * (hash + (paramConfig != null ? paramConfig.hashCode() : 0));
        ThirdPlatform thirdPlatform = this.thirdPlatform;
        hash = 31 * (hash + (thirdPlatform != null ? thirdPlatform.hashCode() : 0));
        AclInfo aclInfo = this.aclInfo;
        hash = 31 * (hash + (aclInfo != null ? aclInfo.hashCode() : 0));
        AclFuncAvailableLevelInfo aclLevelInfo = this.aclLevelInfo;
        if (aclLevelInfo != null) {
            result = aclLevelInfo.hashCode();
        }
        return (hash + result);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AppConfig(");
        sb.append("shop=");
        sb.append(this.shop);
        sb.append(", permissions=");
        sb.append(this.permissions);
        sb.append(", official=");
        sb.append(this.official);
        sb.append(", extraInfo=");
        sb.append(this.extraInfo);
        sb.append(", serverTime=");
        sb.append(this.serverTime);
        sb.append(", announcements=");
        sb.append(this.announcements);
        // notifyConfig is printed under the label notifyConf, and freeCallDisabled is not printed
        // at all.
        sb.append(", notifyConf=");
        sb.append(this.notifyConfig);
        sb.append(", params=");
        sb.append(this.params);
        sb.append(", thirdPlatform=");
        sb.append(this.thirdPlatform);
        sb.append(", ");
        sb.append("aclInfo=");
        sb.append(this.aclInfo);
        sb.append(", aclLevelInfo=");
        sb.append(this.aclLevelInfo);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        j.e(parcel, "parcel");
        // Written with no flag, so a null shop throws here; every step below must match
        // createFromParcel field for field.
        this.shop.writeToParcel(parcel, 0);
        // Nullable fields are preceded by a presence flag (1 = present, 0 = null).
        Permissions permissions = this.permissions;
        if (permissions != null) {
            parcel.writeInt(1);
            permissions.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        OfficialConfig officialConfig = this.official;
        if (officialConfig != null) {
            parcel.writeInt(1);
            officialConfig.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        ExtraInfo extraInfo = this.extraInfo;
        if (extraInfo != null) {
            parcel.writeInt(1);
            extraInfo.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        // serverTime goes in as a bare int with no flag, between extraInfo and announcements.
        parcel.writeInt(this.serverTime);
        this.announcements.writeToParcel(parcel, 0);
        this.notifyConfig.writeToParcel(parcel, 0);
        ParamConfig paramConfig = this.params;
        if (paramConfig != null) {
            parcel.writeInt(1);
            paramConfig.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        ThirdPlatform thirdPlatform = this.thirdPlatform;
        if (thirdPlatform != null) {
            parcel.writeInt(1);
            thirdPlatform.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        this.aclInfo.writeToParcel(parcel, 0);
        this.aclLevelInfo.writeToParcel(parcel, 0);
        // Appended last because it is not a constructor argument; the creator reads it after
        // building the object.
        parcel.writeInt(this.freeCallDisabled ? 1 : 0);
    }

    public static final class AppConfigCreator implements Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            j.e(in, "in");
            // Java evaluates arguments left to right, so each readInt flag is consumed just before
            // the object it guards. Reordering these arguments would read the stream out of step
            // with what was written.
            AppConfig config = new AppConfig(ShopConfig.CREATOR.createFromParcel(
                    in), in.readInt() != 0 ? Permissions.CREATOR.createFromParcel(
                    in) : null, in.readInt() != 0 ? OfficialConfig.CREATOR.createFromParcel(
                    in) : null, in.readInt() != 0 ? ExtraInfo.CREATOR.createFromParcel(
                    in) : null, in.readInt(), Announcements.CREATOR.createFromParcel(
                    in), NotifyConfig.CREATOR.createFromParcel(
                    in), in.readInt() != 0 ? ParamConfig.CREATOR.createFromParcel(
                    in) : null, in.readInt() != 0 ? ThirdPlatform.CREATOR.createFromParcel(
                    in) : null, AclInfo.CREATOR.createFromParcel(in), AclFuncAvailableLevelInfo.CREATOR.createFromParcel(in));
            // Any non-zero int reads as true, matching the 1 or 0 written.
            config.freeCallDisabled = in.readInt() != 0;
            return config;
        }

        @Override
        public final Object[] newArray(int size) {
            // Returns an array of nulls of the requested size, as Parcelable.Creator requires.
            return new AppConfig[size];
        }
    }
}
