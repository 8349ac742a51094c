/*
 * Holds the result of an authentication call: an integer user id and a session string, filled by
 * Gson from the "user_id" and "sid" JSON keys. Instances can travel through an Android Parcel, and
 * two instances are equal when both fields match.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class AuthResp implements Parcelable {
  @SerializedName("user_id") public final int userId;
  @SerializedName("sid") public final String sid;
  public static final Creator<AuthResp> CREATOR = new AuthRespCreator();

  public AuthResp(int userId, String sid) {
    this.userId = userId;
    this.sid = sid;
  }

  public int describeContents() {
    return 0;
  }

  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof AuthResp) {
        AuthResp o = (AuthResp) other;
        if (this.userId == o.userId && Intrinsics.areEqual(this.sid, o.sid)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  public int hashCode() {
    int result = this.userId;
    result = result * 31 + (this.sid != null ? this.sid.hashCode() : 0);
    return result;
  }

  public String toString() {
    StringBuilder builder = new StringBuilder("AuthResp(userId=").append(this.userId).append(", sid=");
    return builder.append(this.sid).append(")").toString();
  }

  /**
   * Writes the int first and then the string; AuthRespCreator reads them back in this same order,
   * so the two must change together.
   */
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeInt(this.userId);
    parcel.writeString(this.sid);
  }

  public static final class AuthRespCreator implements Creator {
    public Object createFromParcel(Parcel in) {
      // Arguments are evaluated left to right, so readInt runs before readString, matching the
      // write order.
      return new AuthResp(in.readInt(), in.readString());
    }

    public Object[] newArray(int size) {
      return new AuthResp[size];
    }
  }
}
