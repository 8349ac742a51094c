/*
 * Immutable pair of a ServiceInfo2 and an UpgradeInfo, either of which may be null. Gson fills it
 * from the "connection_info" and "upgrade_info" keys, and Android can pass it through a Parcel.
 * Value semantics come from equals and hashCode over both fields. writeToParcel and
 * HostRespCreator must keep the same field order and null flags, so a change to one needs the
 * matching change to the other.
 */
package app.acl;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class HostResp implements Parcelable {

    public static final Creator<HostResp> CREATOR = new HostRespCreator();

    @SerializedName("connection_info")
    public final ServiceInfo2 serviceInfo;
    @SerializedName("upgrade_info")
    public final UpgradeInfo upgradeInfo;

    public HostResp(ServiceInfo2 serviceInfo, UpgradeInfo upgradeInfo) {
        this.serviceInfo = serviceInfo;
        this.upgradeInfo = upgradeInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        // An identical object is always equal; otherwise both fields are compared with null-safe
        // equality, so two nulls in the same slot match.
        if (this != obj) {
            if (obj instanceof HostResp) {
                HostResp other = (HostResp) obj;
                if (Intrinsics.areEqual(this.serviceInfo, other.serviceInfo) && Intrinsics.areEqual(this.upgradeInfo, other.upgradeInfo)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        ServiceInfo2 serviceInfo2 = this.serviceInfo;
        int i = 0;
        // Combines as 31 * h(serviceInfo) + h(upgradeInfo), with null hashing to 0; for example,
        // both fields null gives 0.
        int result = (serviceInfo2 != null ? serviceInfo2.hashCode() : 0) * 31;
        UpgradeInfo upgradeInfo2 = this.upgradeInfo;
        if (upgradeInfo2 != null) {
            i = upgradeInfo2.hashCode();
        }
        return result + i;
    }

    @Override
    public String toString() {
        return "HostResp(serviceInfo=" + this.serviceInfo + ", upgradeInfo=" + this.upgradeInfo + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // serviceInfo is written first behind a presence flag. createFromParcel reads it back first
        // in the same way.
        ServiceInfo2 serviceInfo2 = this.serviceInfo;
        if (serviceInfo2 != null) {
            parcel.writeInt(1);
            serviceInfo2.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        // upgradeInfo uses the same flag scheme: 1 followed by its data, or just 0 when it is
        // null.
        UpgradeInfo upgradeInfo2 = this.upgradeInfo;
        if (upgradeInfo2 != null) {
            parcel.writeInt(1);
            upgradeInfo2.writeToParcel(parcel, 0);
            return;
        }
        parcel.writeInt(0);
    }

    /**
     * Rebuilds a HostResp from a Parcel, and CREATOR holds one instance of it for Android's
     * Parcelable lookup.
     */
    public static final class HostRespCreator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel in) {
            // Reads in write order: the serviceInfo flag and serviceInfo, then the upgradeInfo flag.
            // A nonzero flag means the field follows.
            return new HostResp(in.readInt() != 0 ? ServiceInfo2.CREATOR.createFromParcel(in) : null, in.readInt() != 0 ? UpgradeInfo.CREATOR.createFromParcel(in) : null);
        }

        @Override
        public Object[] newArray(int size) {
            return new HostResp[size];
        }
    }
}
