/*
 * Immutable pair of appId and certificate strings that Gson reads from JSON and that Android
 * passes as a Parcelable. The no-argument constructor starts both at "", while the other
 * construction paths may hold null.
 */
package app.acl;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class AgoraConf implements Parcelable {
    public static final Parcelable.Creator<AgoraConf> CREATOR = new AgoraConfCreator();

    @SerializedName("app_id")
    public final String appId;
    @SerializedName("certificate")
    public final String certificate;

    public static final class AgoraConfCreator implements Parcelable.Creator<AgoraConf> {
        @Override // android.os.Parcelable.Creator
        public AgoraConf createFromParcel(Parcel parcel) {
            // Reads appId and then certificate, the order writeToParcel writes them; readString
            // yields null wherever null was written.
            return new AgoraConf(parcel.readString(), parcel.readString());
        }

        @Override // android.os.Parcelable.Creator
        public AgoraConf[] newArray(int i) {
            return new AgoraConf[i];
        }
    }

    public AgoraConf() {
        this.appId = "";
        this.certificate = "";
    }

    public AgoraConf(String id, String certificate) {
        this.appId = id;
        this.certificate = certificate;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Compares both strings with Intrinsics.areEqual, which treats two nulls as equal and does not
     * dereference a null.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof AgoraConf) && Intrinsics.areEqual(this.appId, ((AgoraConf) obj).appId) && Intrinsics.areEqual(this.certificate, ((AgoraConf) obj).certificate);
        }
        return true;
    }

    /**
     * A null string counts as 0, so h = hash(appId) * 31 + hash(certificate); with both null the
     * result is 0.
     */
    public int hashCode() {
        String str = this.appId;
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.certificate;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return hashCode + i;
    }

    public String toString() {
        // The label printed for appId is "id", not the field name.
        StringBuilder builder = new StringBuilder("AgoraConf(id=");
        builder.append(this.appId);
        builder.append(", certificate=");
        return builder.append(this.certificate).append(")").toString();
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.appId);
        parcel.writeString(this.certificate);
    }
}
