/*
 * Parcelable pair of an optional AgoraConf and an int id, read from JSON keys agora and id through
 * Gson. The parcel form is a presence flag, then the AgoraConf when present, then the id, and the
 * creator reads them in that order.
 */
package app.acl;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class RtcConf implements Parcelable {
    @SerializedName("agora")
    public final AgoraConf agoraConf;
    @SerializedName("id")
    public final int id;

    /**
     * Defaults are no AgoraConf and id 0.
     */
    public RtcConf() {
        this.agoraConf = (AgoraConf)null;
        this.id = 0;
    }

    public RtcConf(AgoraConf agoraConf, int id) {
        this.agoraConf = agoraConf;
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof RtcConf) {
                if (Intrinsics.areEqual(this.agoraConf, ((RtcConf)other).agoraConf) &&
                        this.id ==   ((RtcConf)other).id) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        AgoraConf agora = this.agoraConf;
        int result;
        // With agoraConf null and id 7 the hash is 7; otherwise it is the AgoraConf hash times 31
        // plus the id.
        result = (agora != null ? agora.hashCode() : 0) * 31 + this.id;
        return result;
    }

    @Override
    public String toString() {
        return "RTCConf(agoraConf=" + agoraConf + ", id=" + id + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        AgoraConf agora = this.agoraConf;

        if (agora != null) {
            // 1 means an AgoraConf follows, and 0 alone stands for null.
            parcel.writeInt(1);
            agora.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }

        parcel.writeInt(this.id);
    }

    public static final Creator<RtcConf> CREATOR = new RtcConfCreator();

    public static final class RtcConfCreator implements Creator {
        @Override
        public final RtcConf createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the flag and any AgoraConf are read
            // before the id, matching the write order.
            RtcConf conf = new RtcConf(in.readInt() != 0 ? AgoraConf.CREATOR.createFromParcel(in) : null, in.readInt());
            return conf;
        }

        @Override
        public final RtcConf[] newArray(int size) {
            return new RtcConf[size];
        }
    }
}
