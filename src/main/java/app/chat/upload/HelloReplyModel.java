/*
 * Holds one reply message as a read-only record filled by Gson from the annotated JSON keys and
 * moved through an Android Parcel. It has nine fields and no time range. Unlike HelloMessageModel,
 * msgType comes fourth: in the constructor and in the parcel it follows content instead of coming
 * last. writeToParcel and the nested creator must keep this order exactly, or every later value is
 * read into the wrong field.
 */
package app.chat.upload;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import l0.t.d.j;

public final class HelloReplyModel implements Parcelable {

    @SerializedName("sn")
    public final int serialNumber;
    @SerializedName("id")
    public final int id;
    @SerializedName("content")
    public final String content;

    @SerializedName("voice_url")
    public final String voiceUrl;

    @SerializedName("voice_time")
    public final int voiceTimeLength;

    @SerializedName("image_mini_url")
    public final String imageUrlMini;

    @SerializedName("image_full_url")
    public final String imageUrlFull;

    /**
     * The helpers below recognise only 0 (pending), 1 (passed) and -1 (rejected). Any other value
     * makes all three return false.
     */
    @SerializedName("audit_status")
    public final int auditStatus;

    @SerializedName("msg_type")
    public final String msgType;


    /**
     * The order sn, id, content, type, voiceUrl, voiceTime, imageUrlMini, imageUrlFull,
     * auditStatus is the parcel order, so createFromParcel passes its reads straight in.
     */
    public HelloReplyModel(int sn, int id, String content, String type, String voiceUrl, int voiceTime,
                    String imageUrlMini, String imageUrlFull, int auditStatus
    ) {
        this.serialNumber = sn;
        this.id = id;
        this.content = content;
        this.msgType = type;
        this.voiceUrl = voiceUrl;
        this.voiceTimeLength = voiceTime;
        this.imageUrlMini = imageUrlMini;
        this.imageUrlFull = imageUrlFull;
        this.auditStatus = auditStatus;
    }

    public final boolean isAuditPending() {
        return auditStatus == 0;
    }

    public final boolean isAuditPassed() {
        return auditStatus == 1;
    }

    public final boolean isAuditRejected() {
        return auditStatus == -1 ;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HelloReplyModel)) {
            return false;
        }
        HelloReplyModel other = (HelloReplyModel) o;
        // All nine fields must match. hashCode must cover the same fields so that equal replies
        // hash alike.
        return serialNumber == other.serialNumber && id == other.id && j.a(content, other.content)
                && j.a(msgType, other.msgType) && j.a(voiceUrl, other.voiceUrl)
                && voiceTimeLength == other.voiceTimeLength && j.a(imageUrlMini, other.imageUrlMini)
                && j.a(imageUrlFull, other.imageUrlFull) && auditStatus == other.auditStatus;
    }

    @Override
    public int hashCode() {
        // Fields are folded in the order sn, id, content, msgType, voiceUrl, voiceTimeLength,
        // imageUrlMini, imageUrlFull, auditStatus, with multiplier 31 and 0 for a null string. For
        // example, sn 1 and id 4 give (1*31+4)*31 = 1085 before content is added.
        int result = (serialNumber * 31 + id) * 31;
        result = (result + (content != null ? content.hashCode() : 0)) * 31;
        result = (result + (msgType != null ? msgType.hashCode() : 0)) * 31;
        result = ((result + (voiceUrl != null ? voiceUrl.hashCode() : 0)) * 31 + voiceTimeLength) * 31;
        result = (result + (imageUrlMini != null ? imageUrlMini.hashCode() : 0)) * 31;
        // auditStatus is added last with no trailing multiply by 31.
        return (result + (imageUrlFull != null ? imageUrlFull.hashCode() : 0)) * 31 + auditStatus;
    }

    @Override
    public String toString() {
        // Fields print under their own labels: serialNumber as "sn", msgType as "type", and the
        // image URLs as imageUrlMiniUrl and imageUrlFullUrl.
        return "HelloReplyModel(sn=" + serialNumber + ", id=" + id + ", content=" + content + ", type=" + msgType
                + ", voiceUrl=" + voiceUrl + ", voiceTimeLength=" + voiceTimeLength
                + ", imageUrlMiniUrl=" + imageUrlMini + ", imageUrlFullUrl=" + imageUrlFull
                + ", auditStatus=" + auditStatus + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The wire order is int, int, string, string, string, int, string, string, int, which
        // createFromParcel mirrors.
        parcel.writeInt(serialNumber);
        parcel.writeInt(id);
        parcel.writeString(content);
        parcel.writeString(msgType);
        parcel.writeString(voiceUrl);
        parcel.writeInt(voiceTimeLength);
        parcel.writeString(imageUrlMini);
        parcel.writeString(imageUrlFull);
        parcel.writeInt(auditStatus);
    }

    /**
     * Android requires this public static field named CREATOR to rebuild the object from a parcel.
     */
    public static final Creator<HelloReplyModel> CREATOR = new HelloReplyModelCreator();

    public static final class HelloReplyModelCreator implements Creator<HelloReplyModel> {

        @Override
        public HelloReplyModel createFromParcel(Parcel in) {
            // Arguments are evaluated left to right, so each read takes the next value in the
            // order writeToParcel produced.
            return new HelloReplyModel(
                    in.readInt(),
                    in.readInt(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readInt(),
                    in.readString(),
                    in.readString(),
                    in.readInt()
            );
        }
        @Override
        public HelloReplyModel[] newArray(int size) {
            return new HelloReplyModel[size];
        }
    }


}
