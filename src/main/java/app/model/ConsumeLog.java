/*
 * Represents one entry of a consumption history: a long id plus four string fields read by Gson
 * from the annotated JSON keys. writeToParcel and ConsumeLogCreator.createFromParcel share one
 * layout of one long, then four strings in declaration order. equals and hashCode cover all five
 * fields and treat two nulls as equal.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ConsumeLog implements Parcelable {

    public static final Parcelable.Creator<ConsumeLog> CREATOR = new ConsumeLogCreator();

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // This order is the read order in createFromParcel; swapping two string writes would swap
        // the values on the receiving side without any error.
        parcel.writeLong(id);
        parcel.writeString(content);
        parcel.writeString(coin);
        parcel.writeString(type);
        parcel.writeString(time);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @SerializedName("id")
    public final long id;
    @SerializedName("content")
    public final String content;
    @SerializedName("coin")
    public final String coin;
    @SerializedName("type")
    public final String type;
    @SerializedName("time")
    public final String time;
    
    public ConsumeLog(long id, String content, String coin, String type, String time) {
        this.id = id;
        this.content = content;
        this.coin = coin;
        this.type = type;
        this.time = time;
    }
    
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ConsumeLog(id=");
        sb.append(id);
        sb.append(", content=");
        sb.append(content);
        sb.append(", coin=");
        sb.append(coin);
        sb.append(", type=");
        sb.append(type);
        sb.append(", time=");
        return sb.append(time).append(")").toString();
    }
    
    @Override
    public int hashCode() {
        // Long.hashCode mixes the high and low 32 bits of id; each following string adds its hash,
        // or 0 when null, after a multiply by 31.
        int hashCode = (Long.hashCode(id) * 31);
        String str = content;
        int hashCode2 = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.coin;
        int hashCode3 = (hashCode2 + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = type;
        int hashCode4 = (hashCode3 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = time;
        return hashCode4 + (str4 != null ? str4.hashCode() : 0);
    }
    
    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ConsumeLog) {
                ConsumeLog consumeLog = (ConsumeLog) other;
                if (this.id == consumeLog.id &&
                    Intrinsics.areEqual(this.content, consumeLog.content) &&
                    Intrinsics.areEqual(this.coin, consumeLog.coin) &&
                    Intrinsics.areEqual(this.type, consumeLog.type) &&
                    Intrinsics.areEqual(this.time, consumeLog.time)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public ConsumeLog() {
        // With id 0 and every string null, each instance built this way equals every other one and
        // hashes to 0.
        this(0, null, null, null, null);
    }

    public static final class ConsumeLogCreator implements Creator {

        @Override
        public Object createFromParcel(Parcel in) {
            // Reads one long, then four strings, matching writeToParcel.
            return new ConsumeLog(in.readLong(), in.readString(), in.readString(), in.readString(),
                in.readString());
        }

        @Override
        public Object[] newArray(int size) {
            return new ConsumeLog[size];
        }
    }
}
