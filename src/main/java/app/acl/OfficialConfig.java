/*
 * Combines a nullable CustomService and RtcConf, two CallSettings labelled voiceSetting and
 * videoSetting, and an optional search placeholder string, each under its own JSON key.
 * writeToParcel flags only the first two with a 1/0 int, writes both CallSettings directly and
 * ends with the string. OfficialConfigCreator reads everything back in exactly that order.
 */
package app.acl;

import android.os.Parcel;
import android.os.Parcelable;

public final class OfficialConfig implements Parcelable {
    public static final Parcelable.Creator<OfficialConfig> CREATOR = new OfficialConfigCreator();

    @com.google.gson.annotations.SerializedName("customService")
    public final CustomService customService;

    @com.google.gson.annotations.SerializedName("rtc")
    public final RtcConf rtc;

    @com.google.gson.annotations.SerializedName("call_setting")
    public final CallSettings callSetting;

    @com.google.gson.annotations.SerializedName("video_setting")
    public final CallSettings videoSetting;

    @com.google.gson.annotations.SerializedName("searchPlaceholder")
    public final String searchPlaceholder;

    public OfficialConfig(CustomService customService2, RtcConf rtcConf, CallSettings callSettings, CallSettings callSettings2, String searchPlaceholder) {
        // Only the two CallSettings arguments are passed to l0.t.d.j.e; customService, rtc and
        // searchPlaceholder are stored without that call, matching the parcel layout in which only
        // the CallSettings lack a presence flag.
        l0.t.d.j.e(callSettings, "voiceSetting");
        l0.t.d.j.e(callSettings2, "videoSetting");
        this.customService = customService2;
        this.rtc = rtcConf;
        this.callSetting = callSettings;
        this.videoSetting = callSettings2;
        this.searchPlaceholder = searchPlaceholder;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof OfficialConfig) {
                OfficialConfig officialConfig = (OfficialConfig) object;
                if (l0.t.d.j.a(this.customService, officialConfig.customService) && l0.t.d.j.a(this.rtc, officialConfig.rtc) && l0.t.d.j.a(this.callSetting, officialConfig.callSetting) && l0.t.d.j.a(this.videoSetting, officialConfig.videoSetting) && l0.t.d.j.a(this.searchPlaceholder, officialConfig.searchPlaceholder)) {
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
        CustomService customService2 = this.customService;
        int i = 0;
        // Folds the five fields into one int by multiplying by 31 before each addition, with null
        // fields counting as 0; an instance whose fields all hash to 0 returns 0.
        int hashCode = (customService2 != null ? customService2.hashCode() : 0) * 31;
        RtcConf rtcConf = this.rtc;
        int hashCode2 = (hashCode + (rtcConf != null ? rtcConf.hashCode() : 0)) * 31;
        CallSettings callSettings = this.callSetting;
        int hashCode3 = (hashCode2 + (callSettings != null ? callSettings.hashCode() : 0)) * 31;
        CallSettings callSettings2 = this.videoSetting;
        int hashCode4 = (hashCode3 + (callSettings2 != null ? callSettings2.hashCode() : 0)) * 31;
        String str = this.searchPlaceholder;
        if (str != null) {
            i = str.hashCode();
        }
        return hashCode4 + i;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Official(customService=");
        builder.append(this.customService);
        builder.append(", rtc=");
        builder.append(this.rtc);
        // callSetting is printed under the label voiceSetting.
        builder.append(", voiceSetting=");
        builder.append(this.callSetting);
        builder.append(", videoSetting=");
        builder.append(this.videoSetting);
        builder.append(", searchPlaceholder=");
        return builder.append(this.searchPlaceholder).append(")").toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        l0.t.d.j.e(parcel, "parcel");
        CustomService customService2 = this.customService;
        // The 1 or 0 flag lets the reader decide whether a CustomService follows; the same pattern
        // covers rtc below.
        if (customService2 != null) {
            parcel.writeInt(1);
            customService2.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        RtcConf rtcConf = this.rtc;
        if (rtcConf != null) {
            parcel.writeInt(1);
            rtcConf.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        // These two are written without a flag because the reader always calls
        // CallSettings.CREATOR for them.
        this.callSetting.writeToParcel(parcel, 0);
        this.videoSetting.writeToParcel(parcel, 0);
        // Parcel.writeString accepts null, so a missing placeholder needs no flag and reads back
        // as null.
        parcel.writeString(this.searchPlaceholder);
    }

    public static final class OfficialConfigCreator implements Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            l0.t.d.j.e(parcel, "in");
            // Argument order follows the write order: flag and CustomService, flag and RtcConf,
            // two CallSettings, then the string. Left-to-right evaluation keeps each flag paired
            // with the object after it.
            return new OfficialConfig(parcel.readInt() != 0 ? CustomService.CREATOR.createFromParcel(parcel) : null, parcel.readInt() != 0 ? RtcConf.CREATOR.createFromParcel(parcel) : null, CallSettings.CREATOR.createFromParcel(parcel), CallSettings.CREATOR.createFromParcel(parcel), parcel.readString());
        }

        @Override
        public Object[] newArray(int i) {
            return new OfficialConfig[i];
        }
    }
}
