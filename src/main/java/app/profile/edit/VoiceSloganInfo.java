/*
 * Parcelable value holding a voice clip URL and its length, with equality and hashing based on
 * both fields. writeToParcel and VoiceSloganInfoCreator use the same field order, so a written
 * object reads back equal to the original.
 */
package app.profile.edit;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import app.outline.Outlines;

public final class VoiceSloganInfo implements Parcelable {
    public static final Parcelable.Creator<VoiceSloganInfo> CREATOR = new VoiceSloganInfoCreator();
    public final String voiceUrl;
    public final int voiceTimeLength;

    public VoiceSloganInfo() {
        // Empty value: no URL and length 0.
        this(null, 0);
    }

    public int describeContents() {
        return 0;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof VoiceSloganInfo) {
                VoiceSloganInfo voiceSloganInfo = (VoiceSloganInfo) obj;
                // Both fields must match. A null voiceUrl equals only another null.
                if (!Intrinsics.areEqual(this.voiceUrl, voiceSloganInfo.voiceUrl) || this.voiceTimeLength != voiceSloganInfo.voiceTimeLength) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        String str = this.voiceUrl;
        // Combines the URL hash and the length. For example, a null URL with length 5 gives 0 * 31
        // + 5 = 5.
        return ((str != null ? str.hashCode() : 0) * 31) + this.voiceTimeLength;
    }

    public final String toString() {
        StringBuilder builder = Outlines.newBuilder("VoiceSloganInfo(voiceUrl=");
        builder.append(this.voiceUrl);
        builder.append(", voiceTimeLength=");
        return Outlines.finishString(builder, this.voiceTimeLength, ")");
    }

    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The string is written before the int. createFromParcel reads in the same order, and
        // swapping either side would misread the parcel.
        parcel.writeString(this.voiceUrl);
        parcel.writeInt(this.voiceTimeLength);
    }

    public static final class VoiceSloganInfoCreator implements Parcelable.Creator<VoiceSloganInfo> {
        public final VoiceSloganInfo createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // A null URL written earlier comes back as null, so round trips keep the empty state.
            return new VoiceSloganInfo(parcel.readString(), parcel.readInt());
        }

        public final VoiceSloganInfo[] newArray(int i) {
            return new VoiceSloganInfo[i];
        }
    }

    public VoiceSloganInfo(String str, int i) {
        this.voiceUrl = str;
        this.voiceTimeLength = i;
    }
}
