/*
 * Parcelable, Gson-mapped response holding one page of party members together with the page number
 * and page size. equals, hashCode and toString cover all three fields. writeToParcel and Creator
 * must keep the same order: a presence flag, then the count and the members when the list is
 * non-null, then page and limit.
 */
package app.chat.message.list;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.UserInfo;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class PartyMemberListResp implements Parcelable {
	public static final Parcelable.Creator<PartyMemberListResp> CREATOR = new Creator();
	@SerializedName("list")
	public final List<UserInfo> memberList;
	@SerializedName("page")
	public final int page;
	@SerializedName("limit")
	public final int limit;

	/**
	 * The no-argument form gives a null list and a page and limit of zero.
	 */
	public PartyMemberListResp() {
		this(null, 0, 0);
	}

	public PartyMemberListResp(List<UserInfo> list, int page, int limit) {
		this.memberList = list;
		this.page = page;
		this.limit = limit;
	}

	public int describeContents() {
		return 0;
	}

	public boolean equals(Object obj) {
		if (this != obj) {
			if (obj instanceof PartyMemberListResp) {
				PartyMemberListResp partyMemberListResp = (PartyMemberListResp) obj;
				if (Intrinsics.areEqual(this.memberList, partyMemberListResp.memberList)) {
					if (this.page == partyMemberListResp.page) {
						if (this.limit == partyMemberListResp.limit) {
							return true;
						}
					}
				}
			}
			return false;
		}
		return true;
	}

	public int hashCode() {
		List list = this.memberList;
		// Example: a null list, page 2 and limit 20 give (0*31 + 2)*31 + 20 = 82.
		return ((((list != null ? list.hashCode() : 0) * 31) + this.page) * 31) + this.limit;
	}

	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("PartyMemberListResp(memberList=");
		stringBuilder.append(this.memberList);
		stringBuilder.append(", page=");
		stringBuilder.append(this.page);
		stringBuilder.append(", limit=");
		stringBuilder.append(this.limit);
		stringBuilder.append(")");
		return stringBuilder.toString();
	}

	public void writeToParcel(Parcel parcel, int i) {
		List<UserInfo> list = this.memberList;
		// The leading 1 or 0 records whether a list follows, so a null list reads back as null and
		// not as an empty list.
		if (list != null) {
			parcel.writeInt(1);
			parcel.writeInt(list.size());
			for (UserInfo member : list) {
				parcel.writeParcelable(member, i);
			}
		} else {
			parcel.writeInt(0);
		}
		parcel.writeInt(this.page);
		parcel.writeInt(this.limit);
	}

	public static final class Creator implements Parcelable.Creator {
		public Object createFromParcel(Parcel parcel) {
			int i;
			ArrayList<UserInfo> arrayList;
			if (parcel.readInt() != 0) {
				i = parcel.readInt();
				arrayList = new ArrayList<>(i);
				while (i != 0) {
					// Each member is read with this class's loader to match writeParcelable, in
					// the same order in which the members were written.
					arrayList.add((UserInfo) parcel.readParcelable(PartyMemberListResp.class.getClassLoader()));
					i--;
				}
			} else {
				arrayList = null;
			}
			int readInt = parcel.readInt();
			i = parcel.readInt();
			return new PartyMemberListResp(arrayList, readInt, i);
		}

		public Object[] newArray(int i) {
			return new PartyMemberListResp[i];
		}
	}
}
