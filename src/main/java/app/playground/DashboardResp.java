/*
 * Dashboard state made of a check-in flag and a list of newbie gifts, read from JSON and parcelled
 * as a flag int followed by the list. The list uses a presence flag, its size and then each
 * NewbieGiftModel's two strings inline. DashboardRespCreator reads the same sequence through
 * NewbieGiftModel.CREATOR.
 */
package app.playground;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import l0.t.d.j;

public final class DashboardResp implements Parcelable {
  public static final Creator<DashboardResp> CREATOR = new DashboardRespCreator();
  @SerializedName("is_clock_in_active") public final boolean canCheckIn;
  @SerializedName("newbie_gift_list") public final List<NewbieGiftModel> newbieGiftList;

  /**
   * Defaults to false and a null list, which the parcel format writes as the ints 0 and 0 and
   * reads back as null, not as an empty list.
   */
  public DashboardResp() {
    this.canCheckIn = false;
    this.newbieGiftList = null;
  }

  public DashboardResp(boolean canCheckIn, List<NewbieGiftModel> newbieGiftList) {
    this.canCheckIn = canCheckIn;
    this.newbieGiftList = newbieGiftList;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.canCheckIn ? 1 : 0);
    // Presence flag, then the size and each element
    if (this.newbieGiftList != null) {
      dest.writeInt(1);
      // For example, three gifts write 1, 3 and then six strings, two per gift in
      // title-then-iconUrl order.
      dest.writeInt(this.newbieGiftList.size());
      Iterator<NewbieGiftModel> iterator = this.newbieGiftList.iterator();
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
    if (obj instanceof DashboardResp) {
      DashboardResp another = (DashboardResp) obj;
      return canCheckIn == another.canCheckIn && j.a(newbieGiftList, another.newbieGiftList);
    }
    return false;
  }

  @Override public int hashCode() {
    // Combines the flag, as 1 or 0, with the list's hashCode, which depends on the elements and
    // their order, so it stays consistent with equals.
    return 31 * (canCheckIn ? 1 : 0) + (newbieGiftList != null ? newbieGiftList.hashCode() : 0);
  }

  @Override public String toString() {
    return "DashboardResp(canCheckIn=" + canCheckIn + ", newbieGiftList=" + newbieGiftList + ")";
  }

  public static final class DashboardRespCreator implements Creator<DashboardResp> {
    @Override public DashboardResp createFromParcel(Parcel in) {
      boolean canCheckIn = in.readInt() != 0;
      ArrayList<NewbieGiftModel> newbieGiftList;
      if (in.readInt() != 0) {
        int size = in.readInt();
        newbieGiftList = new ArrayList<>(size);
        // Each pass reads one gift's two strings, and only the size read from the stream bounds
        // the loop.
        for (; size != 0; size--) {
          newbieGiftList.add(NewbieGiftModel.CREATOR.createFromParcel(in));
        }
      } else {
        newbieGiftList = null;
      }
      return new DashboardResp(canCheckIn, newbieGiftList);
    }

    @Override public DashboardResp[] newArray(int size) {
      return new DashboardResp[size];
    }
  }
}
