/*
 * Parcelable, Gson-mapped result of opening a red packet that carries a single amount. It is
 * parcelled as one int, and equality, hash and string form all depend on that amount alone.
 */
package app.chat.message.list;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class RedPacketOpenResp implements Parcelable {
	public static final Parcelable.Creator<RedPacketOpenResp> CREATOR = new CREATOR();
	@SerializedName("amount")
	public final int amount;

	public RedPacketOpenResp(int amount) {
		this.amount = amount;
	}

	public int describeContents() {
		return 0;
	}

	public boolean equals(Object obj) {
		if (this != obj) {
			if (obj instanceof RedPacketOpenResp) {
				if (this.amount == ((RedPacketOpenResp) obj).amount) {
					return true;
				}
			}
			return false;
		}
		return true;
	}

	public int hashCode() {
		// The hash is the amount itself, so equal amounts give equal hashes, as equals requires.
		return this.amount;
	}

	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("RedPacketOpenResp(amount=");
		stringBuilder.append(this.amount);
		stringBuilder.append(")");
		return stringBuilder.toString();
	}

	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeInt(this.amount);
	}


	public static final class CREATOR implements Parcelable.Creator {

		public Object createFromParcel(Parcel parcel) {
			return new RedPacketOpenResp(parcel.readInt());
		}

		public Object[] newArray(int size) {
			return new RedPacketOpenResp[size];
		}
	}
}
