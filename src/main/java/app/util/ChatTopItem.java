/*
 * Holds one chat header entry as Gson reads it from the JSON keys "sn", "icon_url", "title",
 * "title_text_color", "path" and "unread_count", and carries it between Android components as a
 * Parcelable. writeToParcel writes five strings and then an int, and ChatTopItemCreator reads them
 * back in that same order, so the two must always change together. equals and hashCode cover all
 * six fields, and unreadCount is the one mutable field, so changing it on an item stored in a hash
 * set or map changes that item's hash.
 */
package app.util;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ChatTopItem implements Parcelable {
  @SerializedName("sn")
  public final String serialNumber; // String
  @SerializedName("icon_url")
  public final String iconUrl; // String
  @SerializedName("title")
  public final String title; // String
  @SerializedName("title_text_color")
  public final String titleTextColor; // String
  @SerializedName("path")
  public final String path; // String
  @SerializedName("unread_count")
  public int unreadCount; // int

  public ChatTopItem(String sn, String iconUrl, String title, String titleTextColor, String path, int unreadCount) {
    this.serialNumber = sn;
    this.iconUrl = iconUrl;
    this.title = title;
    this.titleTextColor = titleTextColor;
    this.path = path;
    this.unreadCount = unreadCount;
  }

  public ChatTopItem() {
    // The no-argument constructor sets every string to an empty string and the count to zero. Gson
    // uses a no-argument constructor when one exists, so any key missing from the JSON keeps these
    // defaults.
    this("", "", "", "", "", 0);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof ChatTopItem)) return false;

    ChatTopItem that = (ChatTopItem) obj;

    // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so null strings
    // read back from a parcel compare without throwing.
    if (!Intrinsics.areEqual(this.serialNumber, that.serialNumber)) return false;
    if (!Intrinsics.areEqual(this.iconUrl, that.iconUrl)) return false;
    if (!Intrinsics.areEqual(this.title, that.title)) return false;
    if (!Intrinsics.areEqual(this.titleTextColor, that.titleTextColor)) return false;
    if (!Intrinsics.areEqual(this.path, that.path)) return false;
    if (this.unreadCount != that.unreadCount) return false;

    return true;
  }

  @Override
  public int hashCode() {
    // A null field hashes as 0, and each field is folded in with the multiplier 31 in a fixed
    // order, so swapping the values of title and path gives a different hash.
    int result = serialNumber != null ? serialNumber.hashCode() : 0;
    result = 31 * result + (iconUrl != null ? iconUrl.hashCode() : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (titleTextColor != null ? titleTextColor.hashCode() : 0);
    result = 31 * result + (path != null ? path.hashCode() : 0);
    result = 31 * result + unreadCount;

    return result;
  }

  @Override
  public String toString() {
    return "ChatTopItem(sn=" + serialNumber +
      ", iconUrl=" + iconUrl +
      ", title=" + title +
      ", titleTextColor=" + titleTextColor +
      ", path=" + path +
      ", unreadCount=" + unreadCount +
      ")";
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // This order is the parcel layout: exactly five strings, then one int.
    parcel.writeString(this.serialNumber); // String
    parcel.writeString(this.iconUrl); // String
    parcel.writeString(this.title); // String
    parcel.writeString(this.titleTextColor); // String
    parcel.writeString(this.path); // String
    parcel.writeInt(this.unreadCount); // int
  }

  public static final class ChatTopItemCreator implements Parcelable.Creator<ChatTopItem> {
    @Override
    public ChatTopItem createFromParcel(Parcel in) {
      // Java evaluates arguments from left to right, so the reads happen in the order written,
      // which matches writeToParcel.
      return new ChatTopItem(
        in.readString(), // String sn
        in.readString(), // String iconUrl
        in.readString(), // String title
        in.readString(), // String titleTextColor
        in.readString(), // String path
        in.readInt() // int unreadCount
      );
    }

    @Override
    public ChatTopItem[] newArray(int size) {
      return new ChatTopItem[size];
    }
  }

  /**
   * Android finds the static field named CREATOR on this class when it unparcels a ChatTopItem.
   */
  public static final Parcelable.Creator<ChatTopItem> CREATOR = new ChatTopItemCreator();
}
