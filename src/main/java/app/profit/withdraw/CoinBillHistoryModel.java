/*
 * Holds one bill history entry, read by Gson through the SerializedName keys and able to cross
 * bundle or process boundaries as a Parcelable. All fields are final and set only in the
 * constructor. equals and hashCode use all seven fields, and two null strings count as equal.
 * writeToParcel and the nested creator handle the fields in one fixed order, so they must change
 * together.
 */
package app.profit.withdraw;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class CoinBillHistoryModel implements Parcelable {

    // Creator object required by Android to reconstruct from a Parcel
    public static final Parcelable.Creator<CoinBillHistoryModel> CREATOR = new CoinBillHistoryModelCreator();

    // Data fields
    @SerializedName("id")
    public final long id;
    @SerializedName("icon_url")
    public final String iconUrl;
    @SerializedName("text")
    public final String description;
    @SerializedName("time")
    public final int time;
    @SerializedName("coin")
    public final int coin;
    @SerializedName("balance")
    public final int balance;
    @SerializedName("method")
    public final int method;

    // Main constructor
    public CoinBillHistoryModel(
            long id,
            String iconUrl,
            String description,
            int time,
            int coin,
            int balance,
            int method
    ) {
        this.id = id;
        this.iconUrl = iconUrl;
        this.description = description;
        this.time = time;
        this.coin = coin;
        this.balance = balance;
        this.method = method;
    }

    @Override // java.lang.Object
    public boolean equals(Object rhs) {
        if (this != rhs) {
            if (rhs instanceof CoinBillHistoryModel) {
                CoinBillHistoryModel coinBillHistoryModel = (CoinBillHistoryModel) rhs;
                // A single differing field makes the two unequal. Intrinsics.areEqual treats two
                // nulls as equal and null against a value as unequal.
                if (this.id != coinBillHistoryModel.id || !Intrinsics.areEqual(this.iconUrl, coinBillHistoryModel.iconUrl) || !Intrinsics.areEqual(this.description, coinBillHistoryModel.description) || this.time != coinBillHistoryModel.time || this.coin != coinBillHistoryModel.coin || this.balance != coinBillHistoryModel.balance || this.method != coinBillHistoryModel.method) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31, and a null string adds 0.
        // Example: id 1 with both strings null and every int 0 gives 1 * 31^6 = 887503681. Larger
        // values wrap silently in int arithmetic.
        int hashCode = Long.hashCode(this.id);
        String str = this.iconUrl;
        int i = 0;
        int hashCode2 = ((hashCode * 31) + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.description;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return ((((((((hashCode2 + i) * 31) + this.time) * 31) + this.coin) * 31) + this.balance) * 31) + this.method;
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CoinBillHistoryModel(id=");
        sb.append(this.id);
        sb.append(", iconUrl=");
        sb.append(this.iconUrl);
        sb.append(", description=");
        sb.append(this.description);
        sb.append(", time=");
        sb.append(this.time);
        // coin, balance and method are printed under the labels costStr, leftIntegral and
        // costOrIncome, so log text names them differently from the fields.
        sb.append(", costStr=");
        sb.append(this.coin);
        sb.append(", leftIntegral=");
        sb.append(this.balance);
        sb.append(", costOrIncome=");
        sb.append(this.method);
        sb.append(")");
        return sb.toString();
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        // Written in the order id, iconUrl, description, time, coin, balance, method.
        // createFromParcel reads back in the same order, so reordering one side breaks the other.
        parcel.writeLong(this.id);
        parcel.writeString(this.iconUrl);
        parcel.writeString(this.description);
        parcel.writeInt(this.time);
        parcel.writeInt(this.coin);
        parcel.writeInt(this.balance);
        parcel.writeInt(this.method);
    }

    public static final class CoinBillHistoryModelCreator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, which keeps the reads in the order
            // writeToParcel wrote them.
            return new CoinBillHistoryModel(parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt());
        }

        @Override
        public Object[] newArray(int i) {
            return new CoinBillHistoryModel[i];
        }
    }
}
