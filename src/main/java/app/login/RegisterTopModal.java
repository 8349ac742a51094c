/*
 * Parcelable banner item holding an image URL and a title, mapped from the JSON keys image1 and
 * sn. It writes imageUrl and then title to the parcel, and the creator reads two strings back in
 * that same order, so the two sides must change together. Equality, hashing and toString are all
 * based on both fields.
 */
package app.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class RegisterTopModal implements Parcelable {
    public static final Parcelable.Creator<RegisterTopModal> CREATOR = new RegisterTopModalCreator();
    @SerializedName("image1")
    public final String imageUrl;
    @SerializedName("sn")
    public final String title;

    /**
     * Builds items from a parcel; RegisterTopResp also calls it for each list element.
     */
    public static final class RegisterTopModalCreator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "in");
            // The first string read becomes imageUrl and the second becomes title, matching the
            // order in writeToParcel. A null string from the parcel fails the constructor check.
            return new RegisterTopModal(parcel.readString(), parcel.readString());
        }

        @Override
        public Object[] newArray(int i) {
            return new RegisterTopModal[i];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Both arguments must be non-null; the check throws with the parameter name otherwise.
     */
    public RegisterTopModal(String str, String str2) {
        Intrinsics.checkParameterIsNotNull(str, "imageUrl");
        Intrinsics.checkParameterIsNotNull(str2, "title");
        this.imageUrl = str;
        this.title = str2;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof RegisterTopModal) {
                RegisterTopModal registerTopModal = (RegisterTopModal) obj;
                if (Intrinsics.areEqual(this.imageUrl, registerTopModal.imageUrl) && Intrinsics.areEqual(this.title, registerTopModal.title)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.imageUrl;
        int i = 0;
        // Example: with image hash a and title hash b the result is 31*a + b, with int overflow
        // wrapping; a null field counts as 0.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.title;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("RegisterTopModal(imageUrl=");
        sb.append(this.imageUrl);
        sb.append(", title=");
        return sb.append(this.title).append(")").toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeString(this.imageUrl);
        parcel.writeString(this.title);
    }
}
