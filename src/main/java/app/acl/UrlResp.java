/*
 * Immutable wrapper of one url string that Gson reads under the key "url" and that Android passes
 * as a Parcelable; the url may be null.
 */
package app.acl;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class UrlResp implements Parcelable {
    public static final Parcelable.Creator<UrlResp> CREATOR = new UrlRespCreator();

    @SerializedName("url")
    public final String url;

    /**
     * Leaves url null, so an instance Gson builds from JSON without that key has a null url.
     */
    public UrlResp() {
        this.url = null;
    }

    public UrlResp(String url) {
        this.url = url;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof UrlResp) && Intrinsics.areEqual(this.url, ((UrlResp) obj).url);
        }
        return true;
    }

    /**
     * Returns the string's hash, or 0 for a null url, which matches the null-safe equals.
     */
    public int hashCode() {
        String str = this.url;
        if (str != null) {
            return str.hashCode();
        }
        return 0;
    }

    public String toString() {
        // A null url prints as "null", since StringBuilder.append writes that text.
        return new StringBuilder("UrlResp(url=").append(this.url).append(")").toString();
    }

    /**
     * Writes only the url; createFromParcel reads that one string back.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.url);
    }

    public static final class UrlRespCreator implements Parcelable.Creator<UrlResp> {
        @Override // android.os.Parcelable.Creator
        public UrlResp createFromParcel(Parcel parcel) {
            return new UrlResp(parcel.readString());
        }

        @Override // android.os.Parcelable.Creator
        public UrlResp[] newArray(int i) {
            return new UrlResp[i];
        }
    }
}
