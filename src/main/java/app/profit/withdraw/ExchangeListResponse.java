/*
 * Carries one page of IntegralExchangeDetail items with its page number and limit, mapped by Gson
 * from the JSON fields list, page and limit, and passed between Android components as a
 * Parcelable. writeToParcel and ResponseCreator.createFromParcel must keep the same order: a list
 * flag, then the size and items when present, then page, then limit. equals, hashCode and toString
 * all work over the same three fields.
 */
package app.profit.withdraw;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Page response of [IntegralExchangeDetail] items.
 */
public final class ExchangeListResponse implements Parcelable {
   public static final Parcelable.Creator<ExchangeListResponse> CREATOR = new ResponseCreator();
   @SerializedName("list")
   public final List<IntegralExchangeDetail> list;
   @SerializedName("page")
   public final int page;
   @SerializedName("limit")
   public final int limit;

   /**
    * Leaves list null and both numbers zero; a null list is written to a Parcel as a single 0 flag
    * and read back as null.
    */
   public ExchangeListResponse() {
      this.list = null;
      this.page = 0;
      this.limit = 0;
   }

   public ExchangeListResponse(List<IntegralExchangeDetail> list, int page, int limit) {
      this.list = list;
      this.page = page;
      this.limit = limit;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof ExchangeListResponse) {
            ExchangeListResponse response = (ExchangeListResponse) other;
            if (l0.t.d.j.a(list, response.list) && page == response.page && limit == response.limit) {
               return true;
            }
         }
         return false;
      }
      return true;
   }

   @Override
   public int hashCode() {
      List<IntegralExchangeDetail> list = this.list;
      // Mixes the three fields with factor 31, counting a null list as 0. For example, list null,
      // page 2, limit 20 gives (0*31+2)*31+20 = 82.
      return ((list != null ? list.hashCode() : 0) * 31 + page) * 31 + limit;
   }

   @Override
   public String toString() {
      return e.d.a.a.a.w(e.d.a.a.a.M("IntegralExchangeResp(list=").append(list).append(", page=").append(page)
              .append(", limit="), limit, ")");
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      l0.t.d.j.e(parcel, "parcel");
      List<IntegralExchangeDetail> list = this.list;
      if (list != null) {
         // writes the presence flag and size, then each item
         Iterator iterator = e.d.a.a.a.R(parcel, 1, list);
         while (iterator.hasNext()) {
            ((IntegralExchangeDetail) iterator.next()).writeToParcel(parcel, 0);
         }
      } else {
         parcel.writeInt(0);
      }
      parcel.writeInt(page);
      parcel.writeInt(limit);
   }

   public static final class ResponseCreator implements Parcelable.Creator {
      @Override
      public Object createFromParcel(Parcel in) {
         l0.t.d.j.e(in, "in");
         ArrayList<IntegralExchangeDetail> list;
         // A 0 flag means the list was null. Otherwise an empty list (size 0) comes back as an
         // empty ArrayList, not null, and a list of 2 items reads 2, then calls the item creator
         // twice.
         if (in.readInt() != 0) {
            int size = in.readInt();
            list = new ArrayList<>(size);
            for (; size != 0; size--) {
               list.add(IntegralExchangeDetail.CREATOR.createFromParcel(in));
            }
         } else {
            list = null;
         }
         int page = in.readInt();
         int limit = in.readInt();
         return new ExchangeListResponse(list, page, limit);
      }

      @Override
      public Object[] newArray(int size) {
         return new ExchangeListResponse[size];
      }
   }
}
