/*
 * Holds one greeting message as a read-only record whose fields Gson fills from the JSON keys
 * named in each SerializedName annotation. The same ten fields are written to an Android Parcel by
 * writeToParcel and read back by the nested creator. Both sides work by position, so they must
 * keep the same field order and types, or every value after the first mismatch is read into the
 * wrong field. The audit helpers read only auditStatus. equals, hashCode and toString cover all
 * ten fields, so two instances built from the same data compare equal.
 */
package app.chat.upload;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import l0.t.d.j;

public final class HelloMessageModel implements Parcelable {

    @SerializedName("sn")
    public final int serialNumber;
    @SerializedName("id")
    public final int id;

    @SerializedName("time_range")
    public final String timeTitle;

    @SerializedName("content")
    public final String content;

    /** url for voice. */
    @SerializedName("voice_url")
    public final String voiceUrl;

    /**
     * voice length
     */
    @SerializedName("voice_time")
    public final int voiceTimeLength;

    @SerializedName("image_mini_url")
    public final String imageUrlMini;

    @SerializedName("image_full_url")
    public final String imageUrlFull;

    /**
     * Only 0, 1 and -1 are recognised by the audit helpers below; any other value makes all three
     * return false.
     */
    @SerializedName("audit_status")
    public final int auditStatus;

    @SerializedName("msg_type")
    public final String msgType;


    /**
     * The parameter order matches the order in which createFromParcel reads values, so the creator
     * can pass its reads straight through. The last parameter, type, ends up in msgType.
     */
    public HelloMessageModel(int serialNumber, int id, String timeTitle, String content, String voiceUrl, int voiceTimeLength,
                      String imageUrlMini, String imageUrlFull,
                      int auditStatus, String type) {
        this.serialNumber = serialNumber;
        this.id = id;
        this.timeTitle = timeTitle;
        this.content = content;
        this.voiceUrl = voiceUrl;
        this.voiceTimeLength = voiceTimeLength;
        this.imageUrlMini = imageUrlMini;
        this.imageUrlFull = imageUrlFull;
        this.auditStatus = auditStatus;
        this.msgType = type;
    }

    /**
     * Each of the three audit checks tests for one exact status value, so at most one of them is
     * true for a given instance.
     */
    public final boolean isAuditPending() {
        return auditStatus == 0;
    }

    public final boolean isAuditPassed() {
        return auditStatus == 1;
    }

    public final boolean isAuditRejected() {
        return auditStatus == -1 ;
    }


    /**
     * Returning 0 tells the Parcelable contract that no special objects, such as file descriptors,
     * are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HelloMessageModel)) {
            return false;
        }
        HelloMessageModel other = (HelloMessageModel) o;
        // Every field must match, ints by == and strings through j.a. Any field added here must
        // also be added to hashCode so that equal objects keep equal hashes.
        return serialNumber == other.serialNumber && id == other.id && j.a(timeTitle, other.timeTitle)
                && j.a(content, other.content) && j.a(voiceUrl, other.voiceUrl)
                && voiceTimeLength == other.voiceTimeLength && j.a(imageUrlMini, other.imageUrlMini)
                && j.a(imageUrlFull, other.imageUrlFull) && auditStatus == other.auditStatus
                && j.a(msgType, other.msgType);
    }

    @Override
    public int hashCode() {
        // Fields are folded in declaration order with multiplier 31, and a null string contributes
        // 0. For example, serialNumber 2 and id 5 give (2*31+5)*31 = 2077 before timeTitle is
        // added; int overflow simply wraps.
        int result = (serialNumber * 31 + id) * 31;
        result = (result + (timeTitle != null ? timeTitle.hashCode() : 0)) * 31;
        result = (result + (content != null ? content.hashCode() : 0)) * 31;
        result = ((result + (voiceUrl != null ? voiceUrl.hashCode() : 0)) * 31 + voiceTimeLength) * 31;
        result = (result + (imageUrlMini != null ? imageUrlMini.hashCode() : 0)) * 31;
        result = ((result + (imageUrlFull != null ? imageUrlFull.hashCode() : 0)) * 31 + auditStatus) * 31;
        return result + (msgType != null ? msgType.hashCode() : 0);
    }

    @Override
    public String toString() {
        // The labels differ from the field names: serialNumber prints as "sn" and msgType prints
        // as "type".
        return "HelloMessageModel(sn=" + serialNumber + ", id=" + id + ", timeTitle=" + timeTitle
                + ", content=" + content + ", voiceUrl=" + voiceUrl + ", voiceTimeLength=" + voiceTimeLength
                + ", imageUrlMini=" + imageUrlMini + ", imageUrlFull=" + imageUrlFull
                + ", auditStatus=" + auditStatus + ", type=" + msgType + ")";
    }


    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The wire order is int, int, string, string, string, int, string, string, int, string.
        // createFromParcel relies on exactly this sequence.
        parcel.writeInt(serialNumber);
        parcel.writeInt(id);
        parcel.writeString(timeTitle);
        parcel.writeString(content);
        parcel.writeString(voiceUrl);
        parcel.writeInt(voiceTimeLength);
        parcel.writeString(imageUrlMini);
        parcel.writeString(imageUrlFull);
        parcel.writeInt(auditStatus);
        parcel.writeString(msgType);
    }

    /**
     * Android looks up a public static field named CREATOR to rebuild a Parcelable, so this field
     * name cannot change.
     */
    public static final Creator<HelloMessageModel> CREATOR = new HelloMessageModelCreator();

    public static final class HelloMessageModelCreator implements Creator<HelloMessageModel> {

        @Override
        public HelloMessageModel createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so these reads consume the parcel in the
            // same order writeToParcel wrote it.
            return new HelloMessageModel(
                    in.readInt(),
                    in.readInt(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readInt(),
                    in.readString(),
                    in.readString(),
                    in.readInt(),
                    in.readString()
            );
        }
        @Override
        public HelloMessageModel[] newArray(int size) {
            return new HelloMessageModel[size];
        }
    }

}
