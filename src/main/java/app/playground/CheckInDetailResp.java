/*
 * Check-in screen state made of an active flag and the list of day entries, mapped from JSON and
 * parcelled as one flag int followed by the list. The list is written as a presence flag, its size
 * and then each CheckInDayInfo's fields inline with no header per element. The creator mirrors
 * this to rebuild an ArrayList.
 */
package app.playground;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import l0.t.d.j;

public final class CheckInDetailResp implements Parcelable {
  public static final Creator<CheckInDetailResp> CREATOR = new CheckInDetailRespCreator();
  @SerializedName("is_active") public final boolean active;
  @SerializedName("daily_list") public final List<CheckInDayInfo> dailyList;

  /**
   * Starts inactive with no list; the parcel format keeps a null list apart from an empty one.
   */
  public CheckInDetailResp() {
    this.active = false;
    this.dailyList = null;
  }

  public CheckInDetailResp(boolean active, List<CheckInDayInfo> dailyList) {
    this.active = active;
    this.dailyList = dailyList;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.active ? 1 : 0);
    // Presence flag, then the size and each element
    if (this.dailyList != null) {
      // For example, two days write 1, 2 and then both day blocks, an empty list writes 1, 0, and
      // null writes only 0.
      dest.writeInt(1);
      dest.writeInt(this.dailyList.size());
      Iterator<CheckInDayInfo> iterator = this.dailyList.iterator();
      while (iterator.hasNext()) {
        iterator.next().writeToParcel(dest, 0);
      }
    } else {
      dest.writeInt(0);
    }
  }

  @Override public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj instanceof CheckInDetailResp) {
      CheckInDetailResp another = (CheckInDetailResp) obj;
      return active == another.active && j.a(dailyList, another.dailyList);
    }
    return false;
  }

  @Override public int hashCode() {
    return 31 * (active ? 1 : 0) + (dailyList != null ? dailyList.hashCode() : 0);
  }

  @Override public String toString() {
    return "CheckInDetailResp(active=" + active + ", dailyList=" + dailyList + ")";
  }

  public static final class CheckInDetailRespCreator implements Creator<CheckInDetailResp> {
    @Override public CheckInDetailResp createFromParcel(Parcel in) {
      boolean active = in.readInt() != 0;
      ArrayList<CheckInDayInfo> dailyList;
      if (in.readInt() != 0) {
        // Counts size down to zero and reads one CheckInDayInfo on each pass; with a size of 0 the
        // loop never runs, so an empty list comes back empty rather than null.
        int size = in.readInt();
        dailyList = new ArrayList<>(size);
        for (; size != 0; size--) {
          dailyList.add(CheckInDayInfo.CREATOR.createFromParcel(in));
        }
      } else {
        dailyList = null;
      }
      return new CheckInDetailResp(active, dailyList);
    }

    @Override public CheckInDetailResp[] newArray(int size) {
      return new CheckInDetailResp[size];
    }
  }
}
