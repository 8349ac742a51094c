/*
 * One page of withdrawal records, decoded by Gson from the keys list, page and limit, and also
 * carried through a Parcel. The list is framed by a presence flag and a count, so null and empty
 * lists stay distinct after unparcelling. equals and hashCode cover all three fields.
 */
package app.profit.withdraw;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class WithdrawRecordResp implements Parcelable {
  @SerializedName("list") public final List<WithdrawRecord> list;
  @SerializedName("page") public final int page;
  @SerializedName("limit") public final int limit;

  public WithdrawRecordResp() {
    // Defaults to a null list with page and limit 0, and gives Gson a no-argument constructor to
    // build the object with.
    this(null, 0, 0);
  }

  public WithdrawRecordResp(List<WithdrawRecord> list, int page, int limit) {
    this.list = list;
    this.page = page;
    this.limit = limit;
  }

  public static final Parcelable.Creator<WithdrawRecordResp> CREATOR =
      new Parcelable.Creator<WithdrawRecordResp>() {
        @Override public WithdrawRecordResp createFromParcel(Parcel in) {
          Intrinsics.checkNotNullParameter(in, "in");
          List<WithdrawRecord> value$list;
          int flag$list = in.readInt();
          // Flag 0 restores a null list; otherwise a count follows and each WithdrawRecord is read
          // by its own CREATOR.
          if ((flag$list) != 0) {
            int len$list = in.readInt();
            value$list = new ArrayList<>(len$list);
            for (; len$list != 0; len$list--) {
              value$list.add(WithdrawRecord.CREATOR.createFromParcel(in));
            }
          } else {
            value$list = null;
          }
          int value$page = in.readInt();
          int value$limit = in.readInt();
          return new WithdrawRecordResp(value$list, value$page, value$limit);
        }

        @Override public WithdrawRecordResp[] newArray(int size) {
          return new WithdrawRecordResp[size];
        }
      };

  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof WithdrawRecordResp)) return false;
    WithdrawRecordResp other = (WithdrawRecordResp) o;
    return Intrinsics.areEqual(list, other.list)
        && page == other.page
        && limit == other.limit;
  }

  @Override public int hashCode() {
    // Starts at 0, so with a null list, page 2 and limit 20 the steps give 0, then 2, then 31·2+20
    // = 82.
    int result = 0;
    result = 31 * result + (list != null ? list.hashCode() : 0);
    result = 31 * result + page;
    result = 31 * result + limit;
    return result;
  }

  @Override public String toString() {
    return "WithdrawRecordResp("
        + "list=" + list
        + ", page=" + page
        + ", limit=" + limit
        + ")";
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel parcel, int flags) {
    Intrinsics.checkNotNullParameter(parcel, "parcel");
    // Must mirror createFromParcel: flag 1, the size and then each record, or flag 0 alone,
    // followed by page and limit.
    if (this.list != null) {
      parcel.writeInt(1);
      parcel.writeInt(this.list.size());
      for (WithdrawRecord it$list : this.list) {
        it$list.writeToParcel(parcel, 0);
      }
    } else {
      parcel.writeInt(0);
    }
    parcel.writeInt(this.page);
    parcel.writeInt(this.limit);
  }
}
