/*
 * Holds a money string and an integer score read by Gson from the keys money and score, and passes
 * them as a Parcelable. The no-argument constructor gives score 0 and an empty money string. The
 * two-argument constructor rejects a null money.
 */
package app.profit.withdraw;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.outline.Outlines;
import kotlin.jvm.internal.Intrinsics;

public final class ProfitInfo implements Parcelable {

    /**
     * Kept as text exactly as received, not parsed into a number.
     */
    @SerializedName("money")
    public final String money;

    /**
     * Filled from the JSON key "score".
     */
    @SerializedName("score")
    public final int integral;

    public static final Parcelable.Creator<ProfitInfo> CREATOR = new Creator();

    public ProfitInfo() {
        this(0, "");
        Intrinsics.checkNotNullParameter("", "money");
    }

    @Override // Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // Object
    public boolean equals(Object obj) {
        if (this != obj) {
            // Compares integral first, then money with a null-safe check.
            return (obj instanceof ProfitInfo) && this.integral == ((ProfitInfo) obj).integral && Intrinsics.areEqual(this.money, ((ProfitInfo) obj).money);
        }
        return true;
    }

    @Override // Object
    public int hashCode() {
        // For example, integral 2 with a null money gives 2·31 + 0 = 62.
        int i = this.integral * 31;
        String str = this.money;
        return i + (str != null ? str.hashCode() : 0);
    }

    @Override // Object
    public String toString() {
        StringBuilder builder = Outlines.builder("ProfitInfo(integral=");
        builder.append(this.integral);
        builder.append(", money=");
        return Outlines.finishString(builder, this.money, ")");
    }

    @Override // Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Writes the int, then the string; createFromParcel reads in that order.
        parcel.writeInt(this.integral);
        parcel.writeString(this.money);
    }

    public ProfitInfo(int integral, String money) {
        // A null money throws here, including a null read from a parcel.
        Intrinsics.checkNotNullParameter(money, "money");
        this.integral = integral;
        this.money = money;
    }

    public static final class Creator implements Parcelable.Creator<ProfitInfo> {
        @Override // android.os.Parcelable.Creator
        public final ProfitInfo createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            return new ProfitInfo(parcel.readInt(), parcel.readString());
        }

        @Override // android.os.Parcelable.Creator
        public final ProfitInfo[] newArray(int i) {
            // Returns an array of length i with every slot null.
            return new ProfitInfo[i];
        }
    }
}
