/*
 * Describes one video entry: a numeric id, a remote url, a path, three cover image urls of
 * different sizes and an audit status, mapped from JSON and parceled. The parcel layout is the id
 * int, five strings in declaration order, then the status int. CREATOR reads them back in that
 * order through the full constructor. Equality and hashing use all seven fields, with null strings
 * matching only null.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class VideoInfo implements Parcelable {

    @SerializedName("id")
    public final int videoId;
    @SerializedName("url")
    public final String videoUrl;
    @SerializedName("path")
    public final String videoPath;
    @SerializedName("cover_small_url")
    public final String smallCoverUrl;
    @SerializedName("cover_full_url")
    public final String fullCoverUrl;
    @SerializedName("cover_middle_url")
    public final String middleCoverUrl;
    @SerializedName("audit_status")
    public final int auditStatus;

    /**
     * Produces an instance with id and status 0 and every string null.
     */
    public VideoInfo() {
        this(0, null, null, null, null, null, 0);
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof VideoInfo) {
                VideoInfo that = (VideoInfo) o;
                if (this.videoId == that.videoId && Intrinsics.areEqual(this.videoUrl, that.videoUrl) && Intrinsics.areEqual(this.videoPath, that.videoPath) && Intrinsics.areEqual(this.smallCoverUrl, that.smallCoverUrl) && Intrinsics.areEqual(this.fullCoverUrl, that.fullCoverUrl) && Intrinsics.areEqual(this.middleCoverUrl, that.middleCoverUrl) && this.auditStatus == that.auditStatus) {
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
        // The id seeds the hash directly rather than being multiplied in from zero. Example: id 2,
        // all strings null and status 5 gives 2 * 31^6 + 5 = 1775007367.
        int result = this.videoId;
        String str = this.videoUrl;
        int result2 = ((result * 31) + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.videoPath;
        int result3 = (result2 + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.smallCoverUrl;
        int result4 = (result3 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.fullCoverUrl;
        int result5 = (result4 + (str4 != null ? str4.hashCode() : 0)) * 31;
        String str5 = this.middleCoverUrl;
        int result6 = ((result5 + (str5 != null ? str5.hashCode() : 0)) * 31) + this.auditStatus;
        return result6;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The label prints id while the field is videoId; all seven fields appear in declaration
        // order.
        sb.append("VideoInfo(id=");
        sb.append(this.videoId);
        sb.append(", videoUrl=");
        sb.append(this.videoUrl);
        sb.append(", videoPath=");
        sb.append(this.videoPath);
        sb.append(", smallCoverUrl=");
        sb.append(this.smallCoverUrl);
        sb.append(", fullCoverUrl=");
        sb.append(this.fullCoverUrl);
        sb.append(", middleCoverUrl=");
        sb.append(this.middleCoverUrl);
        sb.append(", auditStatus=");
        sb.append(this.auditStatus);
        sb.append(')');
        return sb.toString();
    }

    /**
     * Fields are stored as passed, with no checks; both CREATOR and the no-argument constructor
     * call this one.
     */
    public VideoInfo(int videoId, String videoUrl, String videoPath, String smallCoverUrl, String fullCoverUrl, String middleCoverUrl, int auditStatus) {
        this.videoId = videoId;
        this.videoUrl = videoUrl;
        this.videoPath = videoPath;
        this.smallCoverUrl = smallCoverUrl;
        this.fullCoverUrl = fullCoverUrl;
        this.middleCoverUrl = middleCoverUrl;
        this.auditStatus = auditStatus;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the contract for createFromParcel: an int, then five strings in
        // the sequence url, path, small, full and middle cover, then an int.
        dest.writeInt(this.videoId);
        dest.writeString(this.videoUrl);
        dest.writeString(this.videoPath);
        dest.writeString(this.smallCoverUrl);
        dest.writeString(this.fullCoverUrl);
        dest.writeString(this.middleCoverUrl);
        dest.writeInt(this.auditStatus);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VideoInfo> CREATOR = new CreatorImpl();

    public static final class CreatorImpl implements Creator<VideoInfo> {

        @Override
        public VideoInfo createFromParcel(Parcel source) {
            // The five readString calls fill videoUrl, videoPath, smallCoverUrl, fullCoverUrl and
            // middleCoverUrl in that order because Java evaluates arguments left to right.
            return new VideoInfo(source.readInt(), source.readString(), source.readString(), source.readString(), source.readString(), source.readString(), source.readInt());
        }

        @Override
        public VideoInfo[] newArray(int size) {
            return new VideoInfo[size];
        }
    }
}
