/*
 * Order query result made of a serial, an amount and an int status, mapped from JSON keys. It is
 * parcelled as two strings and then one int, the same order in which QueryInfoCreator reads them.
 * equals compares the strings with j.a and the status with ==.
 */
package app.payment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import l0.t.d.j;

public final class QueryInfo implements Parcelable {
  public static final Creator<QueryInfo> CREATOR = new QueryInfoCreator();
  @SerializedName("order_sn") public final String orderSn;
  @SerializedName("amount") public final String amount;
  @SerializedName("status") public final int status;

  public QueryInfo() {
    this.orderSn = null;
    this.amount = null;
    // status is a primitive, so unlike the two strings it has no null default and starts at 0.
    this.status = 0;
  }

  public QueryInfo(String orderSn, String amount, int status) {
    this.orderSn = orderSn;
    this.amount = amount;
    this.status = status;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.orderSn);
    dest.writeString(this.amount);
    dest.writeInt(this.status);
  }

  @Override public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj instanceof QueryInfo) {
      QueryInfo another = (QueryInfo) obj;
      return j.a(orderSn, another.orderSn)
          && j.a(amount, another.amount)
          && status == another.status;
    }
    return false;
  }

  @Override public int hashCode() {
    // For example, two null strings and a status of 2 give 31*(31*0 + 0) + 2 = 2.
    return 31 * (31 * (orderSn != null ? orderSn.hashCode() : 0) + (amount != null ? amount.hashCode()
        : 0))
        + status;
  }

  @Override public String toString() {
    return "QueryInfo(orderSN=" + orderSn + ", amount=" + amount + ", status=" + status + ")";
  }

  public static final class QueryInfoCreator implements Creator<QueryInfo> {
    @Override public QueryInfo createFromParcel(Parcel in) {
      return new QueryInfo(in.readString(), in.readString(), in.readInt());
    }

    @Override public QueryInfo[] newArray(int size) {
      return new QueryInfo[size];
    }
  }
}
