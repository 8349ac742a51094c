/*
 * Immutable value type for five string notes, filled from JSON by the keys in its SerializedName
 * annotations and able to travel in an Android Parcel. writeToParcel and TaskRewardsNoteCreator
 * must agree on field order, and equals, hashCode and toString all cover the same five fields.
 */
package app.profile.edit;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import e.d.a.a.a;

import kotlin.jvm.internal.Intrinsics;

public final class TaskRewardsNote implements Parcelable {
    @SerializedName("video_background")
    public final String videoBackground;
    @SerializedName("voice_slogan")
    public final String voiceSlogan;
    @SerializedName("upload_photo")
    public final String uploadPhoto;
    @SerializedName("profile")
    public final String profileComplete;
    @SerializedName("post_video")
    public final String valvoTor;

    public static final Creator<TaskRewardsNote> CREATOR = new TaskRewardsNoteCreator();

    public static final class TaskRewardsNoteCreator implements Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // Reads in the order writeToParcel writes: videoBackground, voiceSlogan, uploadPhoto,
            // profileComplete, valvoTor. Since all five are strings, swapping two reads would
            // silently move values between fields rather than fail.
            return new TaskRewardsNote(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public Object[] newArray(int size) {
            return new TaskRewardsNote[size];
        }
    }

    public TaskRewardsNote() {
        // Every field starts as an empty string rather than null.
        this("", "", "", "", "");
    }

    public TaskRewardsNote(String videoBackground, String voiceSlogan, String uploadPhoto, String profileComplete, String valvoTor) {
        this.videoBackground = videoBackground;
        this.voiceSlogan = voiceSlogan;
        this.uploadPhoto = uploadPhoto;
        this.profileComplete = profileComplete;
        this.valvoTor = valvoTor;
    }

    @Override
    public int describeContents() {
        // 0 because nothing in the parcel is a file descriptor.
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TaskRewardsNote) {
                TaskRewardsNote taskRewardsNote = (TaskRewardsNote) obj;
                // Intrinsics.areEqual treats two nulls as equal, so fields left null on both sides
                // still match.
                if (Intrinsics.areEqual(this.videoBackground, taskRewardsNote.videoBackground) && Intrinsics.areEqual(this.voiceSlogan, taskRewardsNote.voiceSlogan) && Intrinsics.areEqual(this.uploadPhoto, taskRewardsNote.uploadPhoto) && Intrinsics.areEqual(this.profileComplete, taskRewardsNote.profileComplete) && Intrinsics.areEqual(this.valvoTor, taskRewardsNote.valvoTor)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String videoBackground = this.videoBackground;
        int valvoTorHash = 0;
        // Null fields hash as 0 and each step multiplies the running sum by 31 before adding the
        // next field, so an instance with all fields null hashes to 0; equal instances hash
        // equally because the same five fields are folded in the same order.
        int hashCode = (videoBackground != null ? videoBackground.hashCode() : 0) * 31;
        String voiceSlogan = this.voiceSlogan;
        int hashCode2 = (hashCode + (voiceSlogan != null ? voiceSlogan.hashCode() : 0)) * 31;
        String uploadPhoto = this.uploadPhoto;
        int hashCode3 = (hashCode2 + (uploadPhoto != null ? uploadPhoto.hashCode() : 0)) * 31;
        String profileComplete = this.profileComplete;
        int hashCode4 = (hashCode3 + (profileComplete != null ? profileComplete.hashCode() : 0)) * 31;
        String valvoTor = this.valvoTor;
        if (valvoTor != null) {
            valvoTorHash = valvoTor.hashCode();
        }
        return hashCode4 + valvoTorHash;
    }

    @Override
    public String toString() {
        // The label for videoBackground reads videoBgRewards, so logged output does not match the
        // field's name.
        StringBuilder builder = a.M("TaskRewardsNote(videoBgRewards=");
        builder.append(this.videoBackground);
        builder.append(", voiceSlogan=");
        builder.append(this.voiceSlogan);
        builder.append(", uploadPhoto=");
        builder.append(this.uploadPhoto);
        builder.append(", profileComplete=");
        builder.append(this.profileComplete);
        builder.append(", valvoTor=");
        return a.B(builder, this.valvoTor, ")");
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Fields may be null here; Parcel.writeString and readString carry null through unchanged.
        parcel.writeString(this.videoBackground);
        parcel.writeString(this.voiceSlogan);
        parcel.writeString(this.uploadPhoto);
        parcel.writeString(this.profileComplete);
        parcel.writeString(this.valvoTor);
    }
}
