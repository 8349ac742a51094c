/*
 * Immutable ad entry that is read from JSON through Gson key mapping and passed between Android
 * components as a Parcelable. writeToParcel and AdvertisingCreator.createFromParcel must agree on
 * one fixed sequence: four strings, then each Integer as a presence flag that may be followed by
 * its value. equals, hashCode and toString cover all six fields.
 */
package ad.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import l0.t.d.j;

public final class Advertising implements Parcelable {
  /**
   * Android finds this static field by name when it rebuilds instances from a parcel.
   */
  public static final Creator<Advertising> CREATOR = new AdvertisingCreator();
  @SerializedName("sn") public final String sn;
  @SerializedName("image_url") public final String imageUrl;
  @SerializedName("click_url") public final String clickUrl;
  @SerializedName("type") public final String type;
  @SerializedName("image_height") public final Integer imageHeight;
  @SerializedName("image_width") public final Integer imageWidth;

  public Advertising(String sn, String imageUrl, String clickUrl, String type, Integer imageHeight,
      Integer imageWidth) {
    this.sn = sn;
    this.imageUrl = imageUrl;
    this.clickUrl = clickUrl;
    this.type = type;
    this.imageHeight = imageHeight;
    this.imageWidth = imageWidth;
  }

  /**
   * Height and width start at 0 here, but a parcel round trip can still produce null for either of
   * them.
   */
  public Advertising() {
    this.sn = null;
    this.imageUrl = null;
    this.clickUrl = null;
    this.type = null;
    this.imageHeight = 0;
    this.imageWidth = 0;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.sn);
    dest.writeString(this.imageUrl);
    dest.writeString(this.clickUrl);
    dest.writeString(this.type);
    // Nullable integers: presence flag followed by the value
    if (this.imageHeight != null) {
      dest.writeInt(1);
      dest.writeInt(this.imageHeight);
    } else {
      dest.writeInt(0);
    }
    if (this.imageWidth != null) {
      dest.writeInt(1);
      dest.writeInt(this.imageWidth);
    } else {
      dest.writeInt(0);
    }
  }

  @Override public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj instanceof Advertising) {
      Advertising another = (Advertising) obj;
      return j.a(sn, another.sn)
          && j.a(imageUrl, another.imageUrl)
          && j.a(clickUrl, another.clickUrl)
          && j.a(type, another.type)
          && j.a(imageHeight, another.imageHeight)
          && j.a(imageWidth, another.imageWidth);
    }
    return false;
  }

  @Override public int hashCode() {
    // Folds the six fields with the multiplier 31 in declaration order and counts each null as 0,
    // so it stays consistent with equals.
    return 31 * (31 * (31 * (31 * (31 * (sn != null ? sn.hashCode() : 0) + (imageUrl != null ? imageUrl.hashCode() : 0)) + (
        clickUrl != null ? clickUrl.hashCode() : 0)) + (type != null ? type.hashCode() : 0)) + (
        imageHeight != null ? imageHeight.hashCode() : 0)) + (imageWidth != null ? imageWidth.hashCode() : 0);
  }

  @Override public String toString() {
    return "Advertising(sn="
        + sn
        + ", adImageUrl="
        + imageUrl
        + ", clickUrl="
        + clickUrl
        + ", type="
        + type
        + ", imageHeight="
        + imageHeight
        + ", imageWidth="
        + imageWidth
        + ")";
  }

  public static final class AdvertisingCreator implements Creator<Advertising> {
    @Override public Advertising createFromParcel(Parcel in) {
      // Java evaluates arguments from left to right, so each flag is read just before its value,
      // which matches the write order; reordering the arguments would misalign the stream.
      return new Advertising(in.readString(), in.readString(), in.readString(), in.readString(),
          in.readInt() != 0 ? in.readInt() : null, in.readInt() != 0 ? in.readInt() : null);
    }

    @Override public Advertising[] newArray(int size) {
      return new Advertising[size];
    }
  }
}
