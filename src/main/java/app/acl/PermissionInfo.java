/*
 * Pairs a server identifier, sn, with a coin count and carries the pair across Parcels as one
 * string followed by one int, read back in that order.
 */
package app.acl;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import l0.t.d.j;

public final class PermissionInfo implements Parcelable {
    public static final Creator<PermissionInfo> CREATOR = new PermissionInfoCreator();

    @SerializedName("sn")
    public final String serialNumber;
    @SerializedName("coin")
    public final int coin;

    /**
     * Defaults to a null serial number and 0 coins.
     */
    public PermissionInfo() {
        this(null, 0);
    }

    public PermissionInfo(String serialNumber, int coin) {
        this.serialNumber = serialNumber;
        this.coin = coin;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof PermissionInfo) {
            PermissionInfo that = (PermissionInfo) other;
            return j.a(this.serialNumber, that.serialNumber) && this.coin == that.coin;
        }
        return false;
    }

    @Override
    public int hashCode() {
        String str = this.serialNumber;
        // A null serialNumber hashes as 0, so sn null with coin 5 gives 0*31+5 = 5.
        return ((str != null ? str.hashCode() : 0) * 31) + this.coin;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PermissionInfo(");
        sb.append("sn=");
        sb.append(this.serialNumber);
        sb.append(", coin=");
        sb.append(this.coin);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        j.e(parcel, "parcel");
        parcel.writeString(this.serialNumber);
        parcel.writeInt(this.coin);
    }

    public static final class PermissionInfoCreator implements Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            j.e(in, "in");
            // Reads the string first, then the int, matching writeToParcel.
            return new PermissionInfo(in.readString(), in.readInt());
        }

        @Override
        public final Object[] newArray(int size) {
            return new PermissionInfo[size];
        }
    }
}
