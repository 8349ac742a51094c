/*
 * Holds one record's audit time, status code and submit time, read from JSON through the Gson
 * field names and passed between Android components as a Parcelable. The status code alone drives
 * the four predicates: -2 not submitted, -1 rejected, 0 pending, 1 approved, and any other value
 * answers false to all four. The parcel holds the three ints in field order, and the nested
 * creator reads them back in that same order into the three-argument constructor.
 */
package app.profile.edit;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class AuthItemInfo implements Parcelable {
    public static final Parcelable.Creator<AuthItemInfo> CREATOR = new AuthItemInfoCreator();
    @SerializedName("audit_time")
    public final int auditTime;
    @SerializedName("status")
    public final int status;
    @SerializedName("submit_time")
    public final int submitTime;

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof AuthItemInfo) {
                AuthItemInfo authItemInfo = (AuthItemInfo) obj;
                // Compares all three ints, matching the fields hashCode mixes, so equal records
                // always hash alike.
                return this.auditTime == authItemInfo.auditTime && this.status == authItemInfo.status && this.submitTime == authItemInfo.submitTime;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: auditTime 2, status 1, submitTime 3 gives ((2*31)+1)*31+3 = 1956.
        return (((this.auditTime * 31) + this.status) * 31) + this.submitTime;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("AuthItemInfo(auditTime=");
        sb.append(this.auditTime);
        sb.append(", status=");
        sb.append(this.status);
        sb.append(", submitTime=");
        sb.append(this.submitTime);
        sb.append(")");
        return sb.toString();
    }

    public boolean isRejected() {
        return this.status == -1;
    }

    public boolean isNotSubmitted() {
        return this.status == -2;
    }

    public boolean isApproved() {
        return this.status == 1;
    }

    public boolean isPending() {
        return this.status == 0;
    }

    public AuthItemInfo(int i, int i2, int i3) {
        this.auditTime = i;
        this.status = i2;
        this.submitTime = i3;
    }

    /**
     * Defaults to status -2 with both times 0, so a fresh instance answers true only to
     * isNotSubmitted.
     */
    public AuthItemInfo() {
        this(0, -2, 0);
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        // This order must match the reads in createFromParcel; swapping either side silently mixes
        // up the fields.
        parcel.writeInt(this.auditTime);
        parcel.writeInt(this.status);
        parcel.writeInt(this.submitTime);
    }

    public static final class AuthItemInfoCreator implements Parcelable.Creator<AuthItemInfo> {
        @Override // android.os.Parcelable.Creator
        public AuthItemInfo createFromParcel(Parcel parcel) {
            return new AuthItemInfo(parcel.readInt(), parcel.readInt(), parcel.readInt());
        }

        @Override // android.os.Parcelable.Creator
        public AuthItemInfo[] newArray(int i) {
            return new AuthItemInfo[i];
        }
    }
}
