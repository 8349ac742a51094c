/*
 * Immutable holder of four optional strings that Gson fills from the "auth_url", "api_key",
 * "api_secret" and "duration" keys, and that Android can carry through a Parcel. equals and
 * hashCode cover all four fields, and the Parcel form is the four strings in field order.
 * writeToParcel and HumanDetectConfigCreator must list the fields in the same order, because a
 * Parcel has no keys.
 */
package app.acl;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class HumanDetectConfig implements Parcelable {

    public static final Creator<HumanDetectConfig> CREATOR = new HumanDetectConfigCreator();

    @SerializedName("auth_url")
    public final String authUrl;
    @SerializedName("api_key")
    public final String apiKey;
    @SerializedName("api_secret")
    public final String apiSecret;
    @SerializedName("duration")
    public final String duration;

    /**
     * Arguments are stored as given, nulls included, and the parameter order matches the Parcel
     * read order.
     */
    public HumanDetectConfig(String authUrl2, String apikey, String apiSecret2, String durationDays) {
        this.authUrl = authUrl2;
        this.apiKey = apikey;
        this.apiSecret = apiSecret2;
        this.duration = durationDays;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof HumanDetectConfig) {
                HumanDetectConfig other = (HumanDetectConfig) obj;
                // Each field is compared with null-safe equality, so nulls in the same slots count
                // as equal.
                if (Intrinsics.areEqual(this.authUrl, other.authUrl) && Intrinsics.areEqual(this.apiKey, other.apiKey) && Intrinsics.areEqual(this.apiSecret, other.apiSecret) && Intrinsics.areEqual(this.duration, other.duration)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.authUrl;
        int i = 0;
        // Folds the four fields left to right as ((h1*31+h2)*31+h3)*31+h4, with null counting as
        // 0; for example, all fields null gives 0.
        int result = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.apiKey;
        int result2 = (result + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.apiSecret;
        int result3 = (result2 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.duration;
        if (str4 != null) {
            i = str4.hashCode();
        }
        return result3 + i;
    }

    @Override
    public String toString() {
        return "HumanDetectConfig(authUrl=" + this.authUrl + ", apikey=" + this.apiKey + ", apiSecret=" + this.apiSecret + ", durationDays=" + this.duration + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeString accepts null and readString returns it, so absent values survive the round
        // trip.
        parcel.writeString(this.authUrl);
        parcel.writeString(this.apiKey);
        parcel.writeString(this.apiSecret);
        parcel.writeString(this.duration);
    }

    public static final class HumanDetectConfigCreator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel in) {
            return new HumanDetectConfig(in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public Object[] newArray(int size) {
            return new HumanDetectConfig[size];
        }
    }
}
