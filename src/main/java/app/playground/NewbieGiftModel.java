/*
 * Immutable gift entry with a title and an icon URL, mapped from JSON and parcelled as two strings
 * in field order. Each constructor passes both values to j.e before assigning them.
 */
package app.playground;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import l0.t.d.j;

public final class NewbieGiftModel implements Parcelable {
  public static final Creator<NewbieGiftModel> CREATOR = new NewbieGiftModelCreator();
  @SerializedName("title") public final String title;
  @SerializedName("icon_url") public final String iconUrl;

  public NewbieGiftModel(String title, String iconUrl) {
    j.e(title, "title");
    j.e(iconUrl, "iconUrl");
    this.title = title;
    this.iconUrl = iconUrl;
  }

  public NewbieGiftModel() {
    // Delegates so that the default instance goes through the same j.e calls as any other
    // instance.
    this("", "");
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.title);
    dest.writeString(this.iconUrl);
  }

  @Override public int hashCode() {
    // For example, a title of "a" and an iconUrl of "b" give 31*97 + 98 = 3105.
    return (31 * (title != null ? title.hashCode() : 0)) + (iconUrl != null ? iconUrl.hashCode() : 0);
  }

  @Override public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj instanceof NewbieGiftModel) {
      NewbieGiftModel another = (NewbieGiftModel) obj;
      return j.a(title, another.title) && j.a(iconUrl, another.iconUrl);
    }
    return false;
  }

  @Override public String toString() {
    return "NewbieGiftModel(title=" + title + ", iconUrl=" + iconUrl + ")";
  }

  public static final class NewbieGiftModelCreator implements Creator<NewbieGiftModel> {
    @Override public NewbieGiftModel createFromParcel(Parcel in) {
      // Reads the strings back in the order writeToParcel wrote them and passes them through the
      // two-argument constructor and its j.e calls.
      return new NewbieGiftModel(in.readString(), in.readString());
    }

    @Override public NewbieGiftModel[] newArray(int size) {
      return new NewbieGiftModel[size];
    }
  }
}
