/*
 * Holds one string value read from the JSON key mobile_sdk_secret and carries it between Android
 * components as a Parcelable. writeToParcel writes that single string, and the nested creator
 * reads it back into a new instance, so both sides must agree on this one-field layout.
 */
package app.acl;

import android.os.Parcel;
import android.os.Parcelable;

public final class AliYunConfig implements Parcelable {
    /**
     * Android looks up this public static field by the name CREATOR when it rebuilds an instance
     * from a Parcel.
     */
    public static final Parcelable.Creator<AliYunConfig> CREATOR = new AliYunConfigCreator();

    @com.google.gson.annotations.SerializedName("mobile_sdk_secret")
    public final String mobileSdkSecret;

    /**
     * Leaves the field null; hashCode then returns 0 for the instance.
     */
    public AliYunConfig() {
        this(null);
    }

    public AliYunConfig(String mobileSdkSecret) {
        this.mobileSdkSecret = mobileSdkSecret;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object object) {
        if (this != object) {
            return (object instanceof AliYunConfig) && l0.t.d.j.a(this.mobileSdkSecret, ((AliYunConfig) object).mobileSdkSecret);
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.mobileSdkSecret;
        return str != null ? str.hashCode() : 0;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("AliYunConfig(mobileAuthSdkSecret=");
        return builder.append(this.mobileSdkSecret).append(")").toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        l0.t.d.j.e(parcel, "parcel");
        parcel.writeString(this.mobileSdkSecret);
    }

    public static final class AliYunConfigCreator implements Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            l0.t.d.j.e(parcel, "in");
            return new AliYunConfig(parcel.readString());
        }

        @Override
        public Object[] newArray(int i) {
            return new AliYunConfig[i];
        }
    }
}
