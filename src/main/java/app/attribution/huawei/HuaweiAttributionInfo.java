/*
 * Immutable value holding the trackId, enterAgTime and installTime strings, with value equality;
 * it carries no Gson annotations and is not Parcelable.
 */
package app.attribution.huawei;

import kotlin.jvm.internal.Intrinsics;

public final class HuaweiAttributionInfo {
    public final String enterAgTime;
    public final String installTime;
    public final String trackId;

    public HuaweiAttributionInfo(String trackId, String enterAgTime, String installTime) {
        this.trackId = trackId;
        this.enterAgTime = enterAgTime;
        this.installTime = installTime;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            // Uses Intrinsics.areEqual for each field, so nulls in matching positions compare
            // equal.
            return (obj instanceof HuaweiAttributionInfo) && Intrinsics.areEqual(this.trackId, ((HuaweiAttributionInfo) obj).trackId) && Intrinsics.areEqual(this.enterAgTime, ((HuaweiAttributionInfo) obj).enterAgTime) && Intrinsics.areEqual(this.installTime, ((HuaweiAttributionInfo) obj).installTime);
        }
        return true;
    }

    /**
     * Computes ((hash(trackId) * 31) + hash(enterAgTime)) * 31 + hash(installTime), counting null
     * as 0; for example, all three null gives 0.
     */
    public int hashCode() {
        String str = this.trackId;
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.enterAgTime;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.installTime;
        if (str3 != null) {
            i = str3.hashCode();
        }
        return hashCode2 + i;
    }

    public String toString() {
        // Prints the fields in constructor order: trackId, enterAgTime, installTime.
        StringBuilder builder = new StringBuilder("HuaweiAttributionInfo(trackId=");
        builder.append(this.trackId);
        builder.append(", enterAgTime=");
        builder.append(this.enterAgTime);
        builder.append(", installTime=");
        return builder.append(this.installTime).append(")").toString();
    }
}
