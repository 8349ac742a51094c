/*
 * Gson-mapped pair of an icon URL and a text string that can travel in a Parcel. writeToParcel
 * writes iconUrl and then contentHtml, and the Creator reads two strings back in that same order
 * into the two-argument constructor. The writes and reads must stay aligned or the fields swap.
 * equals and hashCode both use exactly these two fields.
 */
package app.match;

import android.os.Parcel;
import android.os.Parcelable;

import app.support.Outlines;

import com.google.gson.annotations.SerializedName;

public final class FloatViewModel implements Parcelable {

   public static final Parcelable.Creator<FloatViewModel> CREATOR = new Creator();
   @SerializedName("text")
   public final String contentHtml;
   @SerializedName("icon_url")
   public final String iconUrl;

   public FloatViewModel() {
      l0.t.d.j.e("", "iconUrl");
      l0.t.d.j.e("", "contentHtml");
      this.iconUrl = "";
      this.contentHtml = "";
   }

   public FloatViewModel(String iconUrl, String contentHtml) {
      l0.t.d.j.e(iconUrl, "iconUrl");
      l0.t.d.j.e(contentHtml, "contentHtml");
      this.iconUrl = iconUrl;
      this.contentHtml = contentHtml;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof FloatViewModel) {
            FloatViewModel model = (FloatViewModel)other;
            // Identity returns true at once, and an object of any other type is unequal. Otherwise
            // both fields are compared through l0.t.d.j.a, and one mismatch is enough to return
            // false.
            if (!l0.t.d.j.a(this.iconUrl, model.iconUrl) || !l0.t.d.j.a(this.contentHtml, model.contentHtml)) {
               return false;
            }
         } else {
            return false;
         }
      }

      return true;
   }

   @Override
   public int hashCode() {
      // A null field counts as 0, which can happen when a Parcel yields a null string. For
      // example, a null icon with contentHtml hashing to 5 gives 0 * 31 + 5 = 5.
      String value = this.iconUrl;
      int contentHash = 0;
      int iconHash;
      if (value != null) {
         iconHash = value.hashCode();
      } else {
         iconHash = 0;
      }

      value = this.contentHtml;
      if (value != null) {
         contentHash = value.hashCode();
      }

      return iconHash * 31 + contentHash;
   }

   @Override
   public String toString() {
      StringBuilder builder = Outlines.newBuilder("FloatViewModel(iconUrl=");
      builder.append(this.iconUrl);
      builder.append(", contentHtml=");
      builder.append(this.contentHtml);
      builder.append(")");
      return builder.toString();
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      l0.t.d.j.e(parcel, "parcel");
      parcel.writeString(this.iconUrl);
      parcel.writeString(this.contentHtml);
   }

   public static final class Creator implements Parcelable.Creator {
      @Override
      public Object createFromParcel(Parcel in) {
         l0.t.d.j.e(in, "in");
         // The first readString fills iconUrl and the second fills contentHtml, mirroring the
         // write order.
         return new FloatViewModel(in.readString(), in.readString());
      }

      @Override
      public Object[] newArray(int size) {
         return new FloatViewModel[size];
      }
   }
}
