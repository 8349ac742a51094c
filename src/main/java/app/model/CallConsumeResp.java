/*
 * Carries five int values of a call-consume response, filled by Gson from the JSON keys named in
 * the annotations and passed between Android components through the Parcelable methods.
 * writeToParcel and CallConsumeRespCreator.createFromParcel must agree on order: both handle coin,
 * coinAmount, callId, freeCallMinutesLeft and freeCallMinutesCost in that sequence. equals and
 * hashCode compare the same five fields, so two responses with equal values match as map keys.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class CallConsumeResp implements Parcelable {

    public static final Parcelable.Creator<CallConsumeResp> CREATOR = new CallConsumeRespCreator();

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order here is the read order in createFromParcel; since every slot is an int,
        // reordering one side without the other swaps values with no error.
        parcel.writeInt(coin);
        parcel.writeInt(coinAmount);
        parcel.writeInt(callId);
        parcel.writeInt(freeCallMinutesLeft);
        parcel.writeInt(freeCallMinutesCost);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @SerializedName("coin")
    public final int coin;
    @SerializedName("coin_amount")
    public final int coinAmount;
    @SerializedName("call_id")
    public final int callId;
    /**
     * The JSON key call_duration fills freeCallMinutesLeft, and call_duration_cost fills
     * freeCallMinutesCost.
     */
    @SerializedName("call_duration")
    public final int freeCallMinutesLeft;
    @SerializedName("call_duration_cost")
    public final int freeCallMinutesCost;
    
    public CallConsumeResp(int coin, int coinAmount, int callId, int freeCallMinutesLeft,
        int freeCallMinutesCost) {
        this.coin = coin;
        this.coinAmount = coinAmount;
        this.callId = callId;
        this.freeCallMinutesLeft = freeCallMinutesLeft;
        this.freeCallMinutesCost = freeCallMinutesCost;
    }
    
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("CallConsumeResp(coin=");
        sb.append(coin);
        sb.append(", coinAmount=");
        sb.append(coinAmount);
        sb.append(", callId=");
        sb.append(callId);
        sb.append(", freeCallMinutesLeft=");
        sb.append(freeCallMinutesLeft);
        sb.append(", freeCallMinutesCost=");
        return sb.append(freeCallMinutesCost).append(")").toString();
    }
    
    @Override
    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31, wrapping on int overflow; for
        // coin 1 and the rest 0 the result is 31^4 = 923521.
        int result = coin;
        result = result * 31 + coinAmount;
        result = result * 31 + callId;
        result = result * 31 + freeCallMinutesLeft;
        result = result * 31 + freeCallMinutesCost;
        return result;
    }
    
    @Override
    public boolean equals(Object other) {
        // Identity returns true at once; the instanceof test also rejects null.
        if (this != other) {
            if (other instanceof CallConsumeResp) {
                CallConsumeResp callConsumeResp = (CallConsumeResp) other;
                if (this.coin == callConsumeResp.coin &&
                    this.coinAmount == callConsumeResp.coinAmount &&
                    this.callId == callConsumeResp.callId &&
                    this.freeCallMinutesLeft == callConsumeResp.freeCallMinutesLeft &&
                    this.freeCallMinutesCost == callConsumeResp.freeCallMinutesCost) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public static final class CallConsumeRespCreator implements Creator {

        @Override
        public Object createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the five reads reach the constructor
            // parameters in the order writeToParcel wrote them.
            return new CallConsumeResp(in.readInt(), in.readInt(), in.readInt(), in.readInt(),
                in.readInt());
        }

        @Override
        public Object[] newArray(int size) {
            // Parcel uses this to allocate typed arrays when reading an array of these objects.
            return new CallConsumeResp[size];
        }
    }
}
