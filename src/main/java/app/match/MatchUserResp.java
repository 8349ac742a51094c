/*
 * Gson-mapped match response holding an integer result and a UserInfo, and parcelable.
 * writeToParcel writes the int and then the user info as a Parcelable. The Creator reads them back
 * in that order, using this class's class loader. equals compares the int directly and the user
 * info through l0.t.d.j.a, and hashCode mixes the same two fields.
 */
package app.match;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.UserInfo;
import app.support.Outlines;

import com.google.gson.annotations.SerializedName;

public final class MatchUserResp implements Parcelable {

   public static final Parcelable.Creator<MatchUserResp> CREATOR = new Creator();
   @SerializedName("match_result")
   public final int matchResult;
   @SerializedName("user_info")
   public final UserInfo userInfo;

   public MatchUserResp(int matchResult, UserInfo userInfo) {
      this.matchResult = matchResult;
      this.userInfo = userInfo;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof MatchUserResp) {
            MatchUserResp resp = (MatchUserResp)other;
            if (this.matchResult != resp.matchResult || !l0.t.d.j.a(this.userInfo, resp.userInfo)) {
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
      int result = this.matchResult;
      UserInfo info = this.userInfo;
      int infoHash;
      if (info != null) {
         infoHash = info.hashCode();
      } else {
         infoHash = 0;
      }

      // A null userInfo hashes as 0. For example, matchResult 2 with a null userInfo gives 0 + 2 *
      // 31 = 62.
      return infoHash + result * 31;
   }

   @Override
   public String toString() {
      StringBuilder builder = Outlines.newBuilder("MatchUserResp(result=");
      builder.append(this.matchResult);
      builder.append(", userInfo=");
      builder.append(this.userInfo);
      builder.append(")");
      return builder.toString();
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      l0.t.d.j.e(parcel, "parcel");
      parcel.writeInt(this.matchResult);
      // The cast throws ClassCastException at runtime if a non-null userInfo is not Parcelable; a
      // null value passes.
      parcel.writeParcelable((Parcelable)this.userInfo, flags);
   }

   public static final class Creator implements Parcelable.Creator {
      @Override
      public Object createFromParcel(Parcel in) {
         l0.t.d.j.e(in, "in");
         // The int must be read before the Parcelable to match the write order. Passing this
         // class's loader lets readParcelable find the UserInfo creator.
         return new MatchUserResp(in.readInt(), (UserInfo)in.readParcelable(MatchUserResp.class.getClassLoader()));
      }

      @Override
      public Object[] newArray(int size) {
         return new MatchUserResp[size];
      }
   }
}
