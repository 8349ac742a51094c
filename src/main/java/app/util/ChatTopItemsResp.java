/*
 * Wraps the list of ChatTopItem entries found under the JSON key "menus" and parcels it.
 * writeToParcel writes a presence flag of 1 or 0, then the size, then each item through
 * ChatTopItem.writeToParcel. The creator reads that same layout back, building an ArrayList, or
 * leaving menus null when the flag is 0. equals and hashCode depend only on the list, so two
 * responses holding equal items in the same order are equal.
 */
package app.util;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ChatTopItemsResp implements Parcelable {
  @SerializedName("menus")
  public final List<ChatTopItem> menus;

  public ChatTopItemsResp(List<ChatTopItem> headerMenu) {
    this.menus = headerMenu;
  }

  public ChatTopItemsResp() {
    // The no-argument constructor leaves menus null, and writeToParcel encodes that as a single 0.
    this(null);
  }

  public static final class ChatTopItemsRespCreator implements Parcelable.Creator<ChatTopItemsResp> {
    @Override
    public ChatTopItemsResp createFromParcel(Parcel in) {
      ArrayList<ChatTopItem> arrayList;
      // A nonzero flag means a size and items follow. The loop counts length down to zero and
      // reads one item per pass, so a size of 0 gives an empty list rather than null. For example,
      // flag 1 and size 2 read exactly two items.
      if (in.readInt() != 0) {
        int length = in.readInt();
        arrayList = new ArrayList<>(length);
        while (length != 0) {
          // Items are read with ChatTopItem's own creator, so their bytes must be laid out exactly
          // as ChatTopItem.writeToParcel writes them.
          arrayList.add(ChatTopItem.CREATOR.createFromParcel(in));
          --length;
        }
      } else {
        arrayList = null;
      }
      return new ChatTopItemsResp(arrayList);
    }

    @Override
    public ChatTopItemsResp[] newArray(int size) {
      return new ChatTopItemsResp[size];
    }
  }

  public static final Parcelable.Creator<ChatTopItemsResp> CREATOR = new ChatTopItemsRespCreator();

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof ChatTopItemsResp)) return false;

    ChatTopItemsResp that = (ChatTopItemsResp) obj;

    if (!Intrinsics.areEqual(this.menus, that.menus)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    int result = menus != null ? menus.hashCode() : 0;
    return result;
  }

  @Override
  public String toString() {
    return "ChatTopItemsResp(headerMenu=" + menus +
      ")";
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    List<ChatTopItem> list = this.menus;
    // Presence flag, then size, then the items
    if (list != null) {
      parcel.writeInt(1);
      parcel.writeInt(list.size());
      Iterator<ChatTopItem> iterator = list.iterator();
      while (iterator.hasNext()) {
        // Each item is written with flags 0, whatever flags this method was given.
        iterator.next().writeToParcel(parcel, 0);
      }
    } else {
      parcel.writeInt(0);
    }
  }
}
