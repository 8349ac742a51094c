/*
 * Immutable wrapper of one string that Gson reads under the JSON key "media_channel" into
 * channelToken and that Android passes as a Parcelable.
 */
package app.attribution;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class AttributionTokenResp implements Parcelable {
    /**
     * The framework finds this creator under the name CREATOR; it reads the single string back
     * into the one-argument constructor.
     */
    public static final Parcelable.Creator<AttributionTokenResp> CREATOR = new AttributionTokenCreator();
    @SerializedName("media_channel")
    public final String channelToken;

    public static final class AttributionTokenCreator implements Parcelable.Creator<AttributionTokenResp> {
        @Override
        // android.os.Parcelable.Creator
        public AttributionTokenResp createFromParcel(Parcel parcel) {
            return new AttributionTokenResp(parcel.readString());
        }

        @Override
        // android.os.Parcelable.Creator
        public AttributionTokenResp[] newArray(int i) {
            return new AttributionTokenResp[i];
        }
    }

    /**
     * This is the only constructor; the Parcel path and direct callers both pass the token here,
     * and null is accepted.
     */
    public AttributionTokenResp(String channelToken) {
        this.channelToken = channelToken;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof AttributionTokenResp) && Intrinsics.areEqual(this.channelToken, ((AttributionTokenResp) obj).channelToken);
        }
        return true;
    }

    /**
     * Returns the token's hash, or 0 when the token is null, which stays consistent with the
     * null-safe equals above.
     */
    public int hashCode() {
        String str = this.channelToken;
        if (str != null) {
            return str.hashCode();
        }
        return 0;
    }

    public String toString() {
        return new StringBuilder("AttributionTokenResp(channelToken=").append(this.channelToken).append(")").toString();
    }

    /**
     * Writes just the token, matching the single readString in createFromParcel.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.channelToken);
    }
}
