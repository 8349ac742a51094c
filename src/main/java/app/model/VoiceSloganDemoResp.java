/*
 * Wraps a single content string from the JSON key content and parcels it as one string. Equality,
 * hashing and the parcel round trip all depend on that string alone.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class VoiceSloganDemoResp implements Parcelable {

    @SerializedName("content")
    public final String content;

    public VoiceSloganDemoResp(String content) {
        this.content = content;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof VoiceSloganDemoResp) {
                VoiceSloganDemoResp that = (VoiceSloganDemoResp) o;
                if (Intrinsics.areEqual(this.content, that.content)) {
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
        String str = this.content;
        // A null content hashes to 0, and equals treats two null contents as equal.
        return str != null ? str.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "VoiceSloganDemoResp(content=" + this.content + ')';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null and readString returns null for it, so a null content
        // survives the round trip.
        dest.writeString(this.content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VoiceSloganDemoResp> CREATOR = new CreatorImpl();

    public static final class CreatorImpl implements Creator<VoiceSloganDemoResp> {

        @Override
        public VoiceSloganDemoResp createFromParcel(Parcel source) {
            // Reads the one string written by writeToParcel; no other data belongs to this object
            // in the parcel.
            return new VoiceSloganDemoResp(source.readString());
        }

        @Override
        public VoiceSloganDemoResp[] newArray(int size) {
            return new VoiceSloganDemoResp[size];
        }
    }
}
