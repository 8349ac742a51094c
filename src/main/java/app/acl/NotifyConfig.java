/*
 * Holds four strings bound to the JSON keys app_id, app_key, app_secret and type, and parcels them
 * as four strings in that order. The constructor passes each argument to l0.t.d.j.e, labelled with
 * its field name, before storing it. NotifyConfigCreator feeds the four readString results back
 * through that same constructor, so parcelled values go through the same calls as freshly built
 * ones.
 */
package app.acl;

import android.os.Parcel;
import android.os.Parcelable;

public final class NotifyConfig implements Parcelable {
    public static final Parcelable.Creator<NotifyConfig> CREATOR = new NotifyConfigCreator();

    @com.google.gson.annotations.SerializedName("app_id")
    public final String appId;

    @com.google.gson.annotations.SerializedName("app_key")
    public final String appKey;

    @com.google.gson.annotations.SerializedName("app_secret")
    public final String appSecret;

    @com.google.gson.annotations.SerializedName("type")
    public final String type;

    public NotifyConfig(String appId2, String appKey2, String appSecret2, String type2) {
        l0.t.d.j.e(appId2, "appId");
        l0.t.d.j.e(appKey2, "appKey");
        l0.t.d.j.e(appSecret2, "appSecret");
        l0.t.d.j.e(type2, "type");
        this.appId = appId2;
        this.appKey = appKey2;
        this.appSecret = appSecret2;
        this.type = type2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof NotifyConfig) {
                NotifyConfig notifyConfig = (NotifyConfig) object;
                // Two instances match only when all four fields match through l0.t.d.j.a; the
                // checks short-circuit at the first mismatch.
                if (l0.t.d.j.a(this.appId, notifyConfig.appId) && l0.t.d.j.a(this.appKey, notifyConfig.appKey) && l0.t.d.j.a(this.appSecret, notifyConfig.appSecret) && l0.t.d.j.a(this.type, notifyConfig.type)) {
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
        String str = this.appId;
        int i = 0;
        // Accumulates appId, appKey, appSecret and type as ((a*31 + b)*31 + c)*31 + d, with each
        // null hash counting as 0; for example, hashes 1, 2, 3, 4 give ((31+2)*31+3)*31+4 = 31810.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.appKey;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.appSecret;
        int hashCode3 = (hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.type;
        if (str4 != null) {
            i = str4.hashCode();
        }
        return hashCode3 + i;
    }

    @Override
    public String toString() {
        // The output begins with NotifyConf rather than the class name.
        StringBuilder builder = new StringBuilder("NotifyConf(appId=");
        builder.append(this.appId);
        builder.append(", appKey=");
        builder.append(this.appKey);
        builder.append(", appSecret=");
        builder.append(this.appSecret);
        builder.append(", type=");
        return builder.append(this.type).append(")").toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        l0.t.d.j.e(parcel, "parcel");
        parcel.writeString(this.appId);
        parcel.writeString(this.appKey);
        parcel.writeString(this.appSecret);
        parcel.writeString(this.type);
    }

    public static final class NotifyConfigCreator implements Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            l0.t.d.j.e(parcel, "in");
            // The four reads must stay in the order used by writeToParcel, because Parcel strings
            // carry no field names.
            return new NotifyConfig(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public Object[] newArray(int i) {
            return new NotifyConfig[i];
        }
    }
}
