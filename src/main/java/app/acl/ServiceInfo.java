/*
 * Parcelable host and optional port, read from JSON keys host and port through Gson. The parcel
 * holds the host string, then a presence flag, then the port only when present, and the creator
 * reads the same sequence.
 */
package app.acl;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceInfo implements Parcelable {
    @SerializedName("host")
    public final String host;
    /**
     * A boxed Integer lets a missing port be null.
     */
    @SerializedName("port")
    public final Integer port;

    public ServiceInfo(String host, Integer port) {
        this.host = host;
        this.port = port;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ServiceInfo) {
                if (Intrinsics.areEqual(this.host, ((ServiceInfo)other).host) &&
                        Intrinsics.areEqual(this.port, ((ServiceInfo)other).port)) {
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
        String hostName = this.host;
        int result;
        result = (hostName != null ? hostName.hashCode() : 0) * 31;
        Integer portNumber = this.port;
        // Nulls count as 0: host null and port 443 give 443, since Integer.hashCode is the value
        // itself.
        result += (portNumber != null ? portNumber.hashCode() : 0);

        return result;
    }

    @Override
    public String toString() {
        return "ServiceInfo(host=" + host + ", port=" + port + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Parcel.writeString accepts null, and readString in the creator returns it as null.
        parcel.writeString(this.host);
        Integer portNumber = this.port;
        // presence flag, followed by the value when present
        if (portNumber != null) {
            parcel.writeInt(1);
            parcel.writeInt(portNumber);
        } else {
            parcel.writeInt(0);
        }

    }

    public static final Creator<ServiceInfo> CREATOR = new ServiceInfoCreator();

    public static final class ServiceInfoCreator implements Creator {
        @Override
        public final ServiceInfo createFromParcel(Parcel in) {
            ServiceInfo info;
                    // Arguments are evaluated left to right: host, then the flag, then a second
                    // readInt only when the flag is non-zero, which boxes to Integer.
                    info = new ServiceInfo(in.readString(),
                            in.readInt() != 0 ? in.readInt() : null
                    );
            return info;
        }

        @Override
        public final ServiceInfo[] newArray(int size) {
            return new ServiceInfo[size];
        }
    }
}
