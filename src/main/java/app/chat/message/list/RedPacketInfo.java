/*
 * Parcelable value describing a red packet: content, amount, number of shares and id. It is
 * written as string, long, int, long. Creator reads these back in the same order inside a single
 * constructor call, which depends on Java evaluating arguments left to right.
 */
package app.chat.message.list;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class RedPacketInfo implements Parcelable {
	public static final Parcelable.Creator<RedPacketInfo> CREATOR = new CREATOR();
	public final String content;
	public final long amount;
	public final int totalNumber;
	public final long id;

	public RedPacketInfo(String content, long amount, int totalNumber, long id) {
		this.content = content;
		this.amount = amount;
		this.totalNumber = totalNumber;
		this.id = id;
	}

	public int describeContents() {
		return 0;
	}

	public boolean equals(Object obj) {
		if (this != obj) {
			if (obj instanceof RedPacketInfo) {
				RedPacketInfo redPacketInfo = (RedPacketInfo) obj;
				// content may be null; areEqual treats two nulls as equal.
				if (Intrinsics.areEqual(this.content, redPacketInfo.content)) {
					if (this.amount == redPacketInfo.amount) {
						if (this.totalNumber == redPacketInfo.totalNumber) {
							if (this.id == redPacketInfo.id) {
								return true;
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
		int i;
		String str = this.content;
		if (str != null) {
			i = str.hashCode();
		} else {
			i = 0;
		}
		// Each long is folded with Long.hashCode, which XORs the high and low 32 bits, and a null
		// content counts as 0. Example: null content, amount 5, totalNumber 2 and id 7 give
		// ((0*31+5)*31+2)*31+7 = 4874.
		i = (((((i * 31) + Long.hashCode(this.amount)) * 31) + this.totalNumber) * 31) + Long.hashCode(this.id);
		return i;
	}

	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("RedPacketInfo(content=");
		stringBuilder.append(this.content);
		stringBuilder.append(", amount=");
		stringBuilder.append(this.amount);
		stringBuilder.append(", totalNumber=");
		stringBuilder.append(this.totalNumber);
		stringBuilder.append(", id=");
		stringBuilder.append(this.id);
		stringBuilder.append(")");
		return stringBuilder.toString();
	}

	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(this.content);
		parcel.writeLong(this.amount);
		parcel.writeInt(this.totalNumber);
		parcel.writeLong(this.id);
	}


	public static final class CREATOR implements Parcelable.Creator {

		public Object createFromParcel(Parcel parcel) {
			return new RedPacketInfo(parcel.readString(), parcel.readLong(), parcel.readInt(), parcel.readLong());
		}

		public Object[] newArray(int size) {
			return new RedPacketInfo[size];
		}
	}
}
