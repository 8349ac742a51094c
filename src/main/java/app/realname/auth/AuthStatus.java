/*
 * Wraps one boolean authentication result, read by Gson from "result" and passed between Android
 * components as a Parcelable that stores it as an int.
 */
package app.realname.auth;

import android.os.Parcel;
import android.os.Parcelable;

public final class AuthStatus implements Parcelable {
    public static final Creator<AuthStatus> CREATOR = new ParcelCreator();
    @com.google.gson.annotations.SerializedName("result")
    public final boolean authResult;

    public AuthStatus(boolean z) {
        this.authResult = z;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this != obj) {
            // Equal only to another AuthStatus holding the same result.
            return (obj instanceof AuthStatus) && this.authResult == ((AuthStatus) obj).authResult;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        boolean z = this.authResult;
        if (z) {
            return 1;
        }
        // Reached only when z is false, so this returns 0; true hashes as 1.
        return z ? 1 : 0;
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder builder = e.d.a.a.a.M("AuthStatus(authResult=");
        return e.d.a.a.a.F(builder, this.authResult, ")");
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        l0.t.d.j.e(parcel, "parcel");
        // true is written as 1 and false as 0.
        parcel.writeInt(this.authResult ? 1 : 0);
    }

    public static final class ParcelCreator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel in) {
            l0.t.d.j.e(in, "in");
            // Any nonzero int reads back as true, so 1 round-trips to true and 0 to false.
            return new AuthStatus(in.readInt() != 0);
        }

        @Override
        public Object[] newArray(int i) {
            return new AuthStatus[i];
        }
    }
}
