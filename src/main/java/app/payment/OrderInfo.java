/*
 * Immutable pair of an order serial and an amount, both kept as strings and mapped from JSON keys.
 * It is parcelled as two strings in field order, and the creator reads them back in the same
 * order.
 */
package app.payment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import l0.t.d.j;

public final class OrderInfo implements Parcelable {
  public static final Creator<OrderInfo> CREATOR = new OrderInfoCreator();
  @SerializedName("order_sn") public final String orderSn;
  @SerializedName("amount") public final String amount;

  /**
   * Both fields stay null unless a JSON reader fills them after this constructor runs.
   */
  public OrderInfo() {
    this.orderSn = null;
    this.amount = null;
  }

  public OrderInfo(String orderSn, String amount) {
    this.orderSn = orderSn;
    this.amount = amount;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.orderSn);
    dest.writeString(this.amount);
  }

  @Override public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj instanceof OrderInfo) {
      OrderInfo another = (OrderInfo) obj;
      return j.a(orderSn, another.orderSn) && j.a(amount, another.amount);
    }
    return false;
  }

  @Override public int hashCode() {
    // For example, a null orderSn and an amount of "1" give 31*0 + 49 = 49, since "1".hashCode()
    // is 49.
    return (31 * (orderSn != null ? orderSn.hashCode() : 0)) + (amount != null ? amount.hashCode()
        : 0);
  }

  @Override public String toString() {
    return "OrderInfo(orderSN=" + orderSn + ", amount=" + amount + ")";
  }

  public static final class OrderInfoCreator implements Creator<OrderInfo> {
    @Override public OrderInfo createFromParcel(Parcel in) {
      return new OrderInfo(in.readString(), in.readString());
    }

    @Override public OrderInfo[] newArray(int size) {
      return new OrderInfo[size];
    }
  }
}
