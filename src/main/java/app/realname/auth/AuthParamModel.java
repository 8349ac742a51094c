/*
 * Holds the certify id and URL of a real-name authentication request, read by Gson from
 * "certify_id" and "url" and passed between Android components as a Parcelable. Equality and
 * hashing use both fields, and the parcel form is the two strings in declaration order.
 */
package app.realname.auth;

import android.os.Parcel;
import android.os.Parcelable;

public final class AuthParamModel implements Parcelable {
    public static final Creator<AuthParamModel> CREATOR = new ParcelCreator();
    @com.google.gson.annotations.SerializedName("certify_id")
    public final String certifyId;
    @com.google.gson.annotations.SerializedName("url")
    public final String aliUrl;

    public AuthParamModel(String str, String str2) {
        l0.t.d.j.e(str, "certifyId");
        l0.t.d.j.e(str2, "aliUrl");
        this.certifyId = str;
        this.aliUrl = str2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        // The same instance is equal at once; otherwise only another AuthParamModel whose two
        // fields both match counts.
        if (this != obj) {
            if (obj instanceof AuthParamModel) {
                AuthParamModel authParamModel = (AuthParamModel) obj;
                if (l0.t.d.j.a(this.certifyId, authParamModel.certifyId) && l0.t.d.j.a(this.aliUrl, authParamModel.aliUrl)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        String str = this.certifyId;
        int i = 0;
        // Null fields hash as 0; for example certifyId "a" (97) and aliUrl "b" (98) give 97*31+98
        // = 3105.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.aliUrl;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return hashCode + i;
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder builder = e.d.a.a.a.M("AuthParamModel(certifyId=");
        builder.append(this.certifyId);
        builder.append(", aliUrl=");
        return e.d.a.a.a.B(builder, this.aliUrl, ")");
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        l0.t.d.j.e(parcel, "parcel");
        // Write order must match createFromParcel, which reads certifyId first and aliUrl second.
        parcel.writeString(this.certifyId);
        parcel.writeString(this.aliUrl);
    }

    public static final class ParcelCreator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel in) {
            l0.t.d.j.e(in, "in");
            // Java evaluates the two readString calls left to right, so the first string read
            // becomes certifyId.
            return new AuthParamModel(in.readString(), in.readString());
        }

        @Override
        public Object[] newArray(int i) {
            return new AuthParamModel[i];
        }
    }
}
