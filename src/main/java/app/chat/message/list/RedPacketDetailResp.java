/*
 * Parcelable, Gson-mapped details of a red packet: amount, balance, total, remaining total and a
 * list of log records. The parcel layout is four ints in field order, then a 0/1 flag and, when
 * the flag is 1, a count followed by each record. Creator reads everything back in that same
 * order, so any change to the fields must update both sides.
 */
package app.chat.message.list;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class RedPacketDetailResp implements Parcelable {
	public static final Parcelable.Creator<RedPacketDetailResp> CREATOR = new Creator();

	@SerializedName("amount")
	public final int amount;
	@SerializedName("balance")
	public final int balance;
	@SerializedName("total")
	public final int total;
	@SerializedName("remain_total")
	public final int remainTotal;
	@SerializedName("log_list")
	public final List<RedPacketRecord> logList;

	public RedPacketDetailResp(int amount, int balance, int total, int remainTotal, List<RedPacketRecord> logList) {
		this.amount = amount;
		this.balance = balance;
		this.total = total;
		this.remainTotal = remainTotal;
		this.logList = logList;
	}

	public int describeContents() {
		return 0;
	}

	public boolean equals(Object obj) {
		if (this != obj) {
			if (obj instanceof RedPacketDetailResp) {
				RedPacketDetailResp redPacketDetailResp = (RedPacketDetailResp) obj;
				if (this.amount == redPacketDetailResp.amount) {
					if (this.balance == redPacketDetailResp.balance) {
						if (this.total == redPacketDetailResp.total) {
							if (this.remainTotal == redPacketDetailResp.remainTotal) {
								if (Intrinsics.areEqual(this.logList, redPacketDetailResp.logList)) {
									return true;
								}
							}
						}
					}
				}
			}
			return false;
		}
		return true;
	}

	public int hashCode() {
		// Folds the fields in declaration order with multiplier 31. Example: amount 1, balance 2,
		// total 3, remainTotal 4 and a null list give ((((1*31+2)*31+3)*31)+4)*31 = 986110.
		int i = ((((this.amount * 31) + this.balance) * 31) + this.total) * 31;
		int i2 = this.remainTotal;
		List list = this.logList;
		return ((i + i2) * 31) + (list != null ? list.hashCode() : 0);
	}

	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("RedPacketDetailResp(amount=");
		stringBuilder.append(this.amount);
		stringBuilder.append(", balance=");
		stringBuilder.append(this.balance);
		stringBuilder.append(", total=");
		stringBuilder.append(this.total);
		stringBuilder.append(", remainTotal=");
		stringBuilder.append(this.remainTotal);
		stringBuilder.append(", logList=");
		stringBuilder.append(this.logList);
		stringBuilder.append(")");
		return stringBuilder.toString();
	}

	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeInt(this.amount);
		parcel.writeInt(this.balance);
		parcel.writeInt(this.total);
		parcel.writeInt(this.remainTotal);
		List<RedPacketRecord> list = this.logList;
		if (list != null) {
			parcel.writeInt(1);
			parcel.writeInt(list.size());
			for (RedPacketRecord record : list) {
				// Each record writes itself inline with flags 0 instead of going through
				// writeParcelable, so no class name is stored; Creator must therefore read it back
				// through RedPacketRecord.CREATOR directly.
				record.writeToParcel(parcel, 0);
			}
			// Returning here keeps the 0 flag from being written after a non-null list.
			return;
		}
		parcel.writeInt(0);
	}

	public static final class Creator implements Parcelable.Creator {
		public Object createFromParcel(Parcel parcel) {
			int i;
			ArrayList<RedPacketRecord> arrayList;
			int readInt = parcel.readInt();
			int readInt2 = parcel.readInt();
			int total = parcel.readInt();
			int readInt3 = parcel.readInt();
			// The list flag is read only after the four ints, which matches the order used when
			// writing.
			if (parcel.readInt() != 0) {
				i = parcel.readInt();
				arrayList = new ArrayList<>(i);
				while (i != 0) {
					arrayList.add(RedPacketRecord.CREATOR.createFromParcel(parcel));
					i--;
				}
			} else {
				arrayList = null;
			}
			return new RedPacketDetailResp(readInt, readInt2, total, readInt3, arrayList);
		}

		public Object[] newArray(int i) {
			return new RedPacketDetailResp[i];
		}
	}
}
