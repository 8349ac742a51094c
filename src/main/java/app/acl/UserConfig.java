/*
 * Aggregates six nested objects from JSON (ShopConfig, ExtraInfo, ParamConfig, Permissions,
 * AclInfo and AclFuncAvailableLevelInfo) and parcels them by delegating to each object's own
 * writeToParcel. shop, acl and aclWithGrowLevel are passed to l0.t.d.j.e in the constructor and
 * are written with no presence flag. extraInfo, params and permissions may be null and are each
 * preceded by a 1/0 int. UserConfigCreator rebuilds the fields in that exact order, so each nested
 * type's read and write layouts must match for later fields to line up.
 */
package app.acl;

import android.os.Parcel;
import android.os.Parcelable;

public final class UserConfig implements Parcelable {
    public static final Parcelable.Creator<UserConfig> CREATOR = new UserConfigCreator();

    @com.google.gson.annotations.SerializedName("shop")
    public final ShopConfig shop;

    @com.google.gson.annotations.SerializedName("extra_info")
    public final ExtraInfo extraInfo;

    @com.google.gson.annotations.SerializedName("params")
    public final ParamConfig params;

    @com.google.gson.annotations.SerializedName("permissions")
    public final Permissions permissions;

    @com.google.gson.annotations.SerializedName("acl")
    public final AclInfo acl;

    @com.google.gson.annotations.SerializedName("acl_with_grow_level")
    public final AclFuncAvailableLevelInfo aclWithGrowLevel;

    /**
     * The labels aclInfo and aclLevelInfo passed here, and also used by toString, differ from the
     * field names acl and aclWithGrowLevel.
     */
    public UserConfig(ShopConfig shopConfig, ExtraInfo extraInfo2, ParamConfig paramConfig, Permissions permissions2, AclInfo aclInfo, AclFuncAvailableLevelInfo aclFuncAvailableLevelInfo) {
        l0.t.d.j.e(shopConfig, "shop");
        l0.t.d.j.e(aclInfo, "aclInfo");
        l0.t.d.j.e(aclFuncAvailableLevelInfo, "aclLevelInfo");
        this.shop = shopConfig;
        this.extraInfo = extraInfo2;
        this.params = paramConfig;
        this.permissions = permissions2;
        this.acl = aclInfo;
        this.aclWithGrowLevel = aclFuncAvailableLevelInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof UserConfig) {
                UserConfig userConfig = (UserConfig) object;
                // Compares all six fields pairwise through l0.t.d.j.a and returns false at the
                // first pair it rejects.
                if (l0.t.d.j.a(this.shop, userConfig.shop) && l0.t.d.j.a(this.extraInfo, userConfig.extraInfo) && l0.t.d.j.a(this.params, userConfig.params) && l0.t.d.j.a(this.permissions, userConfig.permissions) && l0.t.d.j.a(this.acl, userConfig.acl) && l0.t.d.j.a(this.aclWithGrowLevel, userConfig.aclWithGrowLevel)) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        ShopConfig shopConfig = this.shop;
        int i = 0;
        // Runs the same multiply-by-31 chain over the six fields, so hashes s, e, p, q, a, g give
        // ((((s*31+e)*31+p)*31+q)*31+a)*31+g, with int overflow wrapping and null counting as 0.
        int hashCode = (shopConfig != null ? shopConfig.hashCode() : 0) * 31;
        ExtraInfo extraInfo2 = this.extraInfo;
        int hashCode2 = (hashCode + (extraInfo2 != null ? extraInfo2.hashCode() : 0)) * 31;
        ParamConfig paramConfig = this.params;
        int hashCode3 = (hashCode2 + (paramConfig != null ? paramConfig.hashCode() : 0)) * 31;
        Permissions permissions2 = this.permissions;
        int hashCode4 = (hashCode3 + (permissions2 != null ? permissions2.hashCode() : 0)) * 31;
        AclInfo aclInfo = this.acl;
        int hashCode5 = (hashCode4 + (aclInfo != null ? aclInfo.hashCode() : 0)) * 31;
        AclFuncAvailableLevelInfo aclFuncAvailableLevelInfo = this.aclWithGrowLevel;
        if (aclFuncAvailableLevelInfo != null) {
            i = aclFuncAvailableLevelInfo.hashCode();
        }
        return hashCode5 + i;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("UserConfig(shop=");
        builder.append(this.shop);
        builder.append(", extraInfo=");
        builder.append(this.extraInfo);
        builder.append(", params=");
        builder.append(this.params);
        builder.append(", permissions=");
        builder.append(this.permissions);
        builder.append(", aclInfo=");
        builder.append(this.acl);
        builder.append(", aclLevelInfo=");
        builder.append(this.aclWithGrowLevel);
        builder.append(")");
        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        l0.t.d.j.e(parcel, "parcel");
        // shop goes first with no flag, so the reader calls ShopConfig.CREATOR straight away.
        this.shop.writeToParcel(parcel, 0);
        ExtraInfo extraInfo2 = this.extraInfo;
        if (extraInfo2 != null) {
            parcel.writeInt(1);
            extraInfo2.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        // For example, a non-null params adds 1 and then its three ints, while a null one adds
        // only 0.
        ParamConfig paramConfig = this.params;
        if (paramConfig != null) {
            parcel.writeInt(1);
            paramConfig.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        Permissions permissions2 = this.permissions;
        if (permissions2 != null) {
            parcel.writeInt(1);
            permissions2.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        // acl and aclWithGrowLevel close the parcel unflagged, matching the last two unconditional
        // reads in the creator.
        this.acl.writeToParcel(parcel, 0);
        this.aclWithGrowLevel.writeToParcel(parcel, 0);
    }

    public static final class UserConfigCreator implements Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            l0.t.d.j.e(parcel, "in");
            // Reads shop, then three flag-guarded optional objects, then acl and aclWithGrowLevel;
            // left-to-right argument evaluation keeps every flag next to the object it guards.
            return new UserConfig(ShopConfig.CREATOR.createFromParcel(parcel), parcel.readInt() != 0 ? ExtraInfo.CREATOR.createFromParcel(parcel) : null, parcel.readInt() != 0 ? ParamConfig.CREATOR.createFromParcel(parcel) : null, parcel.readInt() != 0 ? Permissions.CREATOR.createFromParcel(parcel) : null, AclInfo.CREATOR.createFromParcel(parcel), AclFuncAvailableLevelInfo.CREATOR.createFromParcel(parcel));
        }

        @Override
        public Object[] newArray(int i) {
            return new UserConfig[i];
        }
    }
}
