/*
 * Immutable pair of a user and an int value. It can be read from JSON through the user_info and
 * value keys and passed between Android components as a Parcelable. The creator reads the user and
 * then the int, the same order in which writeToParcel writes them.
 */
package app.chat.message.list;

import android.os.Parcel;
import android.os.Parcelable;

import e.d.a.a.a;
import com.google.gson.annotations.SerializedName;
import l0.t.d.j;
import app.model.UserInfo;

public final class TopUserInfo implements Parcelable {
    public static final Parcelable.Creator<TopUserInfo> CREATOR = new TopUserInfoCreator();
    @SerializedName("user_info")
    public final UserInfo userInfo;
    @SerializedName("value")
    public final int value;

    public static final class TopUserInfoCreator implements Parcelable.Creator {
        @Override
        public java.lang.Object createFromParcel(Parcel parcel) {
            j.e(parcel, "in");
            // TopUserInfo's class loader is used to resolve the nested UserInfo parcelable when it
            // is read back.
            return new TopUserInfo((UserInfo) parcel.readParcelable(TopUserInfo.class.getClassLoader()), parcel.readInt());
        }

        @Override
        public java.lang.Object[] newArray(int i) {
            return new TopUserInfo[i];
        }
    }

    public TopUserInfo(UserInfo userInfo, int value) {
        j.e(userInfo, "userInfo");
        this.userInfo = userInfo;
        this.value = value;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the contents flag is 0.
        return 0;
    }

    @Override
    public boolean equals(java.lang.Object obj) {
        // The same reference is equal at once; otherwise the other object must be a TopUserInfo
        // whose user and value both match.
        if (this != obj) {
            return (obj instanceof TopUserInfo) && j.a(this.userInfo, ((TopUserInfo) obj).userInfo) && this.value == ((TopUserInfo) obj).value;
        }
        return true;
    }

    @Override
    public int hashCode() {
        UserInfo userInfo = this.userInfo;
        // The user's hash is multiplied by 31 and value is added; e.g. a user hash of 2 and a
        // value of 5 give 67.
        return ((userInfo != null ? userInfo.hashCode() : 0) * 31) + this.value;
    }

    @Override
    public String toString() {
        StringBuilder builder = a.M("TopUserInfo(userInfo=");
        builder.append(this.userInfo);
        builder.append(", value=");
        return a.w(builder, this.value, ")");
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        j.e(parcel, "parcel");
        parcel.writeParcelable(this.userInfo, i);
        parcel.writeInt(this.value);
    }
}
