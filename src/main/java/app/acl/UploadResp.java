/*
 * Immutable wrapper for one optional path string that Gson reads from the "path" key and Android
 * can carry through a Parcel, with value equality on that string.
 */
package app.acl;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class UploadResp implements Parcelable {

    public static final Creator<UploadResp> CREATOR = new UploadRespCreator();

    @SerializedName("path")
    public final String path;

    public UploadResp(String path2) {
        this.path = path2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        // Equal when identical or when both paths are equal, nulls included.
        if (this != obj) {
            if (obj instanceof UploadResp) {
                if (Intrinsics.areEqual(this.path, ((UploadResp) obj).path)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is the path's own hash, or 0 for null, which keeps it consistent with equals.
        String str = this.path;
        if (str != null) {
            return str.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        return "UploadResp(path=" + this.path + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The Parcel form is just the path string, and UploadRespCreator reads it back with
        // readString.
        parcel.writeString(this.path);
    }

    public static final class UploadRespCreator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel in) {
            return new UploadResp(in.readString());
        }

        @Override
        public Object[] newArray(int size) {
            return new UploadResp[size];
        }
    }
}
