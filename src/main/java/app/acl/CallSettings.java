/*
 * Wraps one server setting, alert_left_time, as a Parcelable value written and read as a single
 * int.
 */
package app.acl;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import l0.t.d.j;

public final class CallSettings implements Parcelable {
    public static final Creator<CallSettings> CREATOR = new CallSettingsCreator();
    @SerializedName("alert_left_time")
    public final int alertLeftTime;

    public CallSettings(int alertLeftTime) {
        this.alertLeftTime = alertLeftTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof CallSettings) {
            return this.alertLeftTime == ((CallSettings) other).alertLeftTime;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The value itself is the hash, so 30 hashes to 30 and equal settings hash equally.
        return this.alertLeftTime;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CallSettings(");
        // The field is alertLeftTime, but toString prints it under the label chargeAlertLeftTime.
        sb.append("chargeAlertLeftTime=");
        sb.append(this.alertLeftTime);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        j.e(parcel, "parcel");
        parcel.writeInt(this.alertLeftTime);
    }

    public static final class CallSettingsCreator implements Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            j.e(in, "in");
            // Reads back the single int that writeToParcel wrote.
            return new CallSettings(in.readInt());
        }

        @Override
        public final Object[] newArray(int size) {
            return new CallSettings[size];
        }
    }
}
