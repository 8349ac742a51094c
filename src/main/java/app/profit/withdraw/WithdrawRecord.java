/*
 * Immutable withdraw record mapped by Gson and carried between components as a Parcel.
 * writeToParcel writes id, description, time, costMoney, leftMoney, typeDesc, iconUrl and
 * costOrIncome in that order. The creator reads them back in the same order and with the same
 * types, so the two have to change together. equals, hashCode and toString cover all eight fields.
 */
package app.profit.withdraw;

import android.os.Parcel;
import android.os.Parcelable;

public final class WithdrawRecord implements Parcelable {
    public static final Creator<WithdrawRecord> CREATOR = new WithdrawRecordCreator();
    /**
     * The JSON keys differ from the field names: method fills costOrIncome, money fills costMoney,
     * text fills description, balance fills leftMoney and type fills typeDesc. Renaming a field
     * leaves the mapping unchanged; editing an annotation changes it.
     */
    @com.google.gson.annotations.SerializedName("method")
    public final int costOrIncome;
    @com.google.gson.annotations.SerializedName("money")
    public final String costMoney;
    @com.google.gson.annotations.SerializedName("text")
    public final String description;
    @com.google.gson.annotations.SerializedName("icon_url")
    public final String iconUrl;
    @com.google.gson.annotations.SerializedName("id")
    public final long id;
    @com.google.gson.annotations.SerializedName("balance")
    public final String leftMoney;
    @com.google.gson.annotations.SerializedName("time")
    public final int time;
    @com.google.gson.annotations.SerializedName("type")
    public final String typeDesc;

    public static final class WithdrawRecordCreator implements Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            l0.t.d.j.e(parcel, "in");
            // The reads follow the constructor's parameter order, so the second string read
            // becomes leftMoney and the final int becomes costOrIncome.
            return new WithdrawRecord(parcel.readLong(), parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt());
        }

        @Override
        public Object[] newArray(int size) {
            return new WithdrawRecord[size];
        }
    }

    /**
     * All five string parameters pass through l0.t.d.j.e with their names before any field is set.
     * id, time and costOrIncome are primitives and get no such call.
     */
    public WithdrawRecord(long id, String description, int time, String costMoneyStr, String leftMoney, String typeDesc, String iconUrl, int costOrIncome) {
        l0.t.d.j.e(description, "description");
        l0.t.d.j.e(costMoneyStr, "costMoneyStr");
        l0.t.d.j.e(leftMoney, "leftMoney");
        l0.t.d.j.e(typeDesc, "typeDesc");
        l0.t.d.j.e(iconUrl, "iconUrl");
        this.id = id;
        this.description = description;
        this.time = time;
        // costMoney is filled from the costMoneyStr parameter, which is also the label toString
        // prints.
        this.costMoney = costMoneyStr;
        this.leftMoney = leftMoney;
        this.typeDesc = typeDesc;
        this.iconUrl = iconUrl;
        this.costOrIncome = costOrIncome;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof WithdrawRecord) {
                WithdrawRecord withdrawRecord = (WithdrawRecord) obj;
                if (this.id == withdrawRecord.id && l0.t.d.j.a(this.description, withdrawRecord.description)) {
                    // Once id and description match, time, costMoney, leftMoney, typeDesc and
                    // iconUrl are compared and any mismatch returns false; costOrIncome is
                    // compared last.
                    if (!(this.time == withdrawRecord.time) || !l0.t.d.j.a(this.costMoney, withdrawRecord.costMoney) || !l0.t.d.j.a(this.leftMoney, withdrawRecord.leftMoney) || !l0.t.d.j.a(this.typeDesc, withdrawRecord.typeDesc) || !l0.t.d.j.a(this.iconUrl, withdrawRecord.iconUrl)) {
                        return false;
                    }
                    if (this.costOrIncome == withdrawRecord.costOrIncome) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Long.valueOf(id).hashCode() folds the 64-bit id into an int.
        int hashCode = Long.valueOf(this.id).hashCode();
        String str = this.description;
        int hashCode2 = str != null ? str.hashCode() : 0;
        int time = this.time;
        String str2 = this.costMoney;
        int hashCode3 = str2 != null ? str2.hashCode() : 0;
        String str3 = this.leftMoney;
        int hashCode4 = str3 != null ? str3.hashCode() : 0;
        String str4 = this.typeDesc;
        int hashCode5 = str4 != null ? str4.hashCode() : 0;
        String str5 = this.iconUrl;
        // A 31-multiplier fold over the same eight fields, in the order equals checks them. time
        // and costOrIncome enter as raw ints and overflow wraps. For example, id 0, time 1, null
        // strings and costOrIncome 2 give 1·31^6 + 2 = 887503683.
        return (((((((((((((hashCode * 31) + hashCode2) * 31) + time) * 31) + hashCode3) * 31) + hashCode4) * 31) + hashCode5) * 31) + (str5 != null ? str5.hashCode() : 0)) * 31) + this.costOrIncome;
    }

    @Override
    public String toString() {
        StringBuilder builder = e.d.a.a.a.M("WithdrawRecord(id=");
        builder.append(this.id);
        builder.append(", description=");
        builder.append(this.description);
        builder.append(", time=");
        builder.append(this.time);
        // The costMoney field is printed under the label costMoneyStr.
        builder.append(", costMoneyStr=");
        builder.append(this.costMoney);
        builder.append(", leftMoney=");
        builder.append(this.leftMoney);
        builder.append(", typeDesc=");
        builder.append(this.typeDesc);
        builder.append(", iconUrl=");
        builder.append(this.iconUrl);
        builder.append(", costOrIncome=");
        builder.append(this.costOrIncome);
        builder.append(")");
        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        l0.t.d.j.e(parcel, "parcel");
        // This write order has to match the creator's read order exactly.
        parcel.writeLong(this.id);
        parcel.writeString(this.description);
        parcel.writeInt(this.time);
        parcel.writeString(this.costMoney);
        parcel.writeString(this.leftMoney);
        parcel.writeString(this.typeDesc);
        parcel.writeString(this.iconUrl);
        parcel.writeInt(this.costOrIncome);
    }
}
