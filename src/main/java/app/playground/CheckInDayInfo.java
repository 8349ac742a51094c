/*
 * One day in a check-in reward calendar, mapped from JSON keys and parcelled field by field in
 * declaration order. The three JSON flags become booleans, which travel through a parcel as the
 * ints 1 or 0 and read back as true for any non-zero value. CheckInDetailResp and
 * CheckInDayInfoResp embed this parcel form directly through writeToParcel and the creator, so its
 * write order also fixes their layout.
 */
package app.playground;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import l0.t.d.j;

public final class CheckInDayInfo implements Parcelable {
  public static final Creator<CheckInDayInfo> CREATOR = new CheckInDayInfoCreator();
  @SerializedName("day") public final int day;
  @SerializedName("reward_type") public final String rewardType;
  @SerializedName("reward_num") public final int rewardNum;
  @SerializedName("is_checked") public final boolean checked;
  @SerializedName("is_current") public final boolean isCurrent;
  /**
   * The JSON key "is_next" fills this field, "reward_title" fills title and "reward_text" fills
   * dialogTitle, so match server data by key and not by the Java name.
   */
  @SerializedName("is_next") public final boolean isTomorrow;
  @SerializedName("reward_title") public final String title;
  @SerializedName("reward_text") public final String dialogTitle;
  @SerializedName("icon_url") public final String iconUrl;

  /**
   * There is no no-arg constructor, so the caller or the parcel creator must supply every value,
   * including the three flags.
   */
  public CheckInDayInfo(int day, String rewardType, int rewardNum, boolean checked,
      boolean isCurrent, boolean isTomorrow, String title, String dialogTitle, String iconUrl) {

    this.day = day;
    this.rewardType = rewardType;
    this.rewardNum = rewardNum;
    this.checked = checked;
    this.isCurrent = isCurrent;
    this.isTomorrow = isTomorrow;
    this.title = title;
    this.dialogTitle = dialogTitle;
    this.iconUrl = iconUrl;
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * Writes an int, a string, an int, three flag ints and then three strings; createFromParcel
   * reads exactly this sequence, so a new field must go at the same position in both.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(day);
    dest.writeString(rewardType);
    dest.writeInt(rewardNum);
    dest.writeInt(checked ? 1 : 0);
    dest.writeInt(isCurrent ? 1 : 0);
    dest.writeInt(isTomorrow ? 1 : 0);
    dest.writeString(title);
    dest.writeString(dialogTitle);
    dest.writeString(iconUrl);
  }

  @Override public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj instanceof CheckInDayInfo) {
      CheckInDayInfo another = (CheckInDayInfo) obj;
      return day == another.day
          && j.a(rewardType, another.rewardType)
          && rewardNum == another.rewardNum
          && checked == another.checked
          && isCurrent == another.isCurrent
          && isTomorrow == another.isTomorrow
          && j.a(title, another.title)
          && j.a(dialogTitle, another.dialogTitle)
          && j.a(iconUrl, another.iconUrl);
    }
    return false;
  }

  @Override public int hashCode() {
    // Folds all nine fields with the multiplier 31 in declaration order, counting booleans as 1 or
    // 0 and null strings as 0, which matches what equals compares.
    return 31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * day + (rewardType != null
        ? rewardType.hashCode() : 0)) + rewardNum) + (checked ? 1 : 0)) + (isCurrent ? 1 : 0)) + (
        isTomorrow ? 1 : 0)) + (title != null ? title.hashCode() : 0)) + (dialogTitle != null
        ? dialogTitle.hashCode() : 0)) + (iconUrl != null ? iconUrl.hashCode() : 0);
  }

  @Override public String toString() {
    return "CheckInDayInfo(day="
        + day
        + ", rewardType="
        + rewardType
        + ", rewardNum="
        + rewardNum
        + ", checked="
        + checked
        + ", isCurrent="
        + isCurrent
        + ", isTomorrow="
        + isTomorrow
        + ", title="
        + title
        + ", dialogTitle="
        + dialogTitle
        + ", iconUrl="
        + iconUrl
        + ")";
  }

  public static final class CheckInDayInfoCreator implements Creator<CheckInDayInfo> {
    @Override public CheckInDayInfo createFromParcel(Parcel in) {
      return new CheckInDayInfo(in.readInt(), in.readString(), in.readInt(), in.readInt() != 0,
          in.readInt() != 0, in.readInt() != 0, in.readString(), in.readString(), in.readString());
    }

    @Override public CheckInDayInfo[] newArray(int size) {
      return new CheckInDayInfo[size];
    }
  }
}
