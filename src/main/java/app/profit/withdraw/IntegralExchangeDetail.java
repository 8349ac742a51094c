/*
 * An immutable record of one points-exchange entry, decoded by Gson from the JSON keys in its
 * SerializedName annotations and also carried through a Parcel. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in exactly the same order. Each keyword list is
 * framed by a presence flag and a count, so null and empty lists both survive the round trip.
 * equals, hashCode and toString cover all ten fields.
 */
package app.profit.withdraw;

import android.os.Parcel;
import android.os.Parcelable;

import app.session.notice.ClickKeyWords;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class IntegralExchangeDetail implements Parcelable {
  @SerializedName("id") public final long exchangeId;
  @SerializedName("icon_url") public final String iconUrl;
  @SerializedName("text") public final String description;
  /**
   * The keyword lists may be null: the constructor does not check them, and the parcel format
   * records null with a 0 flag.
   */
  @SerializedName("text_keywords") public final List<ClickKeyWords> descKeyWords;
  @SerializedName("sub_text") public final String subDesc;
  @SerializedName("sub_text_keywords") public final List<ClickKeyWords> subDescKeyWords;
  @SerializedName("time") public final int time;
  @SerializedName("score") public final int costStr;
  @SerializedName("balance") public final int leftIntegral;
  @SerializedName("method") public final int costOrIncome;

  /**
   * Only the three strings are checked for null; a null one throws before any field is set,
   * including when createFromParcel reads a null string back.
   */
  public IntegralExchangeDetail(long id, String iconUrl, String description,
      List<ClickKeyWords> descKeyWords, String subDesc, List<ClickKeyWords> subDescKeyWords,
      int time, int costStr, int leftIntegral, int costOrIncome) {
    Intrinsics.checkNotNullParameter(iconUrl, "iconUrl");
    Intrinsics.checkNotNullParameter(description, "description");
    Intrinsics.checkNotNullParameter(subDesc, "subDesc");
    this.exchangeId = id;
    this.iconUrl = iconUrl;
    this.description = description;
    this.descKeyWords = descKeyWords;
    this.subDesc = subDesc;
    this.subDescKeyWords = subDescKeyWords;
    this.time = time;
    this.costStr = costStr;
    this.leftIntegral = leftIntegral;
    this.costOrIncome = costOrIncome;
  }

  /**
   * Reads fields in the order writeToParcel writes them; changing one side without the other
   * shifts every later read.
   */
  public static final Parcelable.Creator<IntegralExchangeDetail> CREATOR =
      new Parcelable.Creator<IntegralExchangeDetail>() {
        @Override public IntegralExchangeDetail createFromParcel(Parcel in) {
          Intrinsics.checkNotNullParameter(in, "in");
          long value$exchangeId = in.readLong();
          String value$iconUrl = in.readString();
          String value$description = in.readString();
          List<ClickKeyWords> value$descKeyWords;
          // A flag of 0 means the list was null; otherwise a count follows and that many keyword
          // entries are read. For example, flag 1 with count 0 gives an empty list, not null.
          int flag$descKeyWords = in.readInt();
          if ((flag$descKeyWords) != 0) {
            int len$descKeyWords = in.readInt();
            value$descKeyWords = new ArrayList<>(len$descKeyWords);
            // Counts down from the stored length, reading one ClickKeyWords per step through its
            // own CREATOR.
            for (; len$descKeyWords != 0; len$descKeyWords--) {
              value$descKeyWords.add(ClickKeyWords.CREATOR.createFromParcel(in));
            }
          } else {
            value$descKeyWords = null;
          }
          String value$subDesc = in.readString();
          List<ClickKeyWords> value$subDescKeyWords;
          int flag$subDescKeyWords = in.readInt();
          if ((flag$subDescKeyWords) != 0) {
            int len$subDescKeyWords = in.readInt();
            value$subDescKeyWords = new ArrayList<>(len$subDescKeyWords);
            for (; len$subDescKeyWords != 0; len$subDescKeyWords--) {
              value$subDescKeyWords.add(ClickKeyWords.CREATOR.createFromParcel(in));
            }
          } else {
            value$subDescKeyWords = null;
          }
          // The four ints come last, in the same sequence as the trailing writeInt calls.
          int value$time = in.readInt();
          int value$costStr = in.readInt();
          int value$leftIntegral = in.readInt();
          int value$costOrIncome = in.readInt();
          return new IntegralExchangeDetail(value$exchangeId, value$iconUrl, value$description,
              value$descKeyWords, value$subDesc, value$subDescKeyWords, value$time, value$costStr,
              value$leftIntegral, value$costOrIncome);
        }

        // Allocates an array of nulls of the requested size, as the Parcelable contract expects.
        @Override public IntegralExchangeDetail[] newArray(int size) {
          return new IntegralExchangeDetail[size];
        }
      };

  /**
   * Lists compare element by element through their equals and the ints compare by value, so two
   * details built from identical JSON are equal.
   */
  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof IntegralExchangeDetail)) return false;
    IntegralExchangeDetail other = (IntegralExchangeDetail) o;
    return exchangeId == other.exchangeId
        && Intrinsics.areEqual(iconUrl, other.iconUrl)
        && Intrinsics.areEqual(description, other.description)
        && Intrinsics.areEqual(descKeyWords, other.descKeyWords)
        && Intrinsics.areEqual(subDesc, other.subDesc)
        && Intrinsics.areEqual(subDescKeyWords, other.subDescKeyWords)
        && time == other.time
        && costStr == other.costStr
        && leftIntegral == other.leftIntegral
        && costOrIncome == other.costOrIncome;
  }

  @Override public int hashCode() {
    // Seeds with Long.hashCode, which XORs the high and low 32 bits, so an id of 5 seeds 5. Each
    // field then folds in as 31 times the running value plus its hash, and a null list adds 0.
    int result = Long.hashCode(exchangeId);
    result = 31 * result + (iconUrl != null ? iconUrl.hashCode() : 0);
    result = 31 * result + (description != null ? description.hashCode() : 0);
    result = 31 * result + (descKeyWords != null ? descKeyWords.hashCode() : 0);
    result = 31 * result + (subDesc != null ? subDesc.hashCode() : 0);
    result = 31 * result + (subDescKeyWords != null ? subDescKeyWords.hashCode() : 0);
    result = 31 * result + time;
    result = 31 * result + costStr;
    result = 31 * result + leftIntegral;
    result = 31 * result + costOrIncome;
    return result;
  }

  @Override public String toString() {
    // Labels exchangeId as id, which matches its JSON key rather than the field name.
    return "IntegralExchangeDetail("
        + "id=" + exchangeId
        + ", iconUrl=" + iconUrl
        + ", description=" + description
        + ", descKeyWords=" + descKeyWords
        + ", subDesc=" + subDesc
        + ", subDescKeyWords=" + subDescKeyWords
        + ", time=" + time
        + ", costStr=" + costStr
        + ", leftIntegral=" + leftIntegral
        + ", costOrIncome=" + costOrIncome
        + ")";
  }

  /**
   * 0 means no file descriptors are written into the parcel.
   */
  @Override public int describeContents() {
    return 0;
  }

  /**
   * The layout is the id as a long, then description and its keyword list, subDesc and its keyword
   * list, then time, costStr, leftIntegral and costOrIncome as ints.
   */
  @Override public void writeToParcel(Parcel parcel, int flags) {
    Intrinsics.checkNotNullParameter(parcel, "parcel");
    parcel.writeLong(this.exchangeId);
    parcel.writeString(this.iconUrl);
    parcel.writeString(this.description);
    // Writes 1 and the size before the entries so the reader knows how many to consume, or 0 alone
    // for a null list; each entry is written with flags 0.
    if (this.descKeyWords != null) {
      parcel.writeInt(1);
      parcel.writeInt(this.descKeyWords.size());
      for (ClickKeyWords it$descKeyWords : this.descKeyWords) {
        it$descKeyWords.writeToParcel(parcel, 0);
      }
    } else {
      parcel.writeInt(0);
    }
    parcel.writeString(this.subDesc);
    if (this.subDescKeyWords != null) {
      parcel.writeInt(1);
      parcel.writeInt(this.subDescKeyWords.size());
      for (ClickKeyWords it$subDescKeyWords : this.subDescKeyWords) {
        it$subDescKeyWords.writeToParcel(parcel, 0);
      }
    } else {
      parcel.writeInt(0);
    }
    parcel.writeInt(this.time);
    parcel.writeInt(this.costStr);
    parcel.writeInt(this.leftIntegral);
    parcel.writeInt(this.costOrIncome);
  }
}
