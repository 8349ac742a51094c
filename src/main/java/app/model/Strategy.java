/*
 * Carries the server's recommendation switch, which Gson reads from recommend_enabled, and passes
 * it between components as a Parcel. The boolean travels as one int: writeToParcel writes 1 for
 * true and 0 for false, and CREATOR reads any nonzero int back as true.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/** The server's switches for the signed-in user (profile/titan/info "strategy"). */
public final class Strategy implements Parcelable {
    /**
     * Android finds this field by its public static name CREATOR when unparceling.
     */
    public static final Creator<Strategy> CREATOR = new Creator<Strategy>() {
        @Override
        public Strategy createFromParcel(Parcel in) {
            return new Strategy(in.readInt() != 0);
        }

        @Override
        public Strategy[] newArray(int size) {
            return new Strategy[size];
        }
    };

    /** Whether the playground's recommendation is switched on. */
    @SerializedName("recommend_enabled")
    public final boolean recommendEnabled;

    public Strategy(boolean recommendEnabled) {
        this.recommendEnabled = recommendEnabled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(recommendEnabled ? 1 : 0);
    }
}
