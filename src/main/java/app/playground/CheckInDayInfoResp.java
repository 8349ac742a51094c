/*
 * Wraps one CheckInDayInfo under the JSON key "clock_in_info". It parcels the wrapped object's
 * fields inline with no flag or header of its own, and the creator reads them back with
 * CheckInDayInfo.CREATOR, so both layouts are identical.
 */
package app.playground;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import l0.t.d.j;

public final class CheckInDayInfoResp implements Parcelable {
  public static final Creator<CheckInDayInfoResp> CREATOR =
      new CheckInDayInfoRespCreator();
  @SerializedName("clock_in_info") public final CheckInDayInfo data;

  public CheckInDayInfoResp(CheckInDayInfo data) {
    this.data = data;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    this.data.writeToParcel(dest, 0);
  }

  @Override public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj instanceof CheckInDayInfoResp) {
      CheckInDayInfoResp another = (CheckInDayInfoResp) obj;
      return j.a(data, another.data);
    }
    return false;
  }

  @Override public int hashCode() {
    // Equal wrappers share the hash of their CheckInDayInfo, and a null data hashes to 0.
    return data != null ? data.hashCode() : 0;
  }

  @Override public String toString() {
    return "CheckInDayInfoResp(data=" + data + ")";
  }

  public static final class CheckInDayInfoRespCreator implements Creator<CheckInDayInfoResp> {
    @Override public CheckInDayInfoResp createFromParcel(Parcel in) {
      return new CheckInDayInfoResp(CheckInDayInfo.CREATOR.createFromParcel(in));
    }

    @Override public CheckInDayInfoResp[] newArray(int size) {
      return new CheckInDayInfoResp[size];
    }
  }
}
