/*
 * Profile data model filled from JSON by its SerializedName keys and passed between Android
 * components as a Parcelable. It carries the user record, photo, hobby and video lists, counters,
 * audit status, readiness flag and task reward notes. writeToParcel and
 * TitanProfileRespCreator.createFromParcel must stay in step: both walk the fields in declaration
 * order and use the same framing for optional values, so adding or moving a field means changing
 * both. equals, hashCode and toString cover all sixteen fields.
 */
package app.profile.edit;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.Hobby;
import app.model.PhotoInfo;
import app.model.Strategy;
import app.model.UserInfoRich;
import app.model.UserProps;
import app.model.VideoInfo;

import com.google.gson.annotations.SerializedName;

import e.d.a.a.a;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Titan个人信息的response
 */
public final class TitanProfileResp implements Parcelable {
    @SerializedName("user_info")
    public final UserInfoRich userInfo;
    /**
     * May be null; writeToParcel writes null as a single 0, which the creator reads back as null,
     * while a nonzero marker followed by a count rebuilds a list of that many items.
     */
    @SerializedName("photo_list")
    public final List<PhotoInfo> photoList;
    @SerializedName("like_num")
    public final int likeNum;
    @SerializedName("like_me_num")
    public final int likeMeNum;
    @SerializedName("friend_num")
    public final int friendNum;
    @SerializedName("props")
    public final UserProps props;
    @SerializedName("strategy")
    public final Strategy strategy;
    @SerializedName("interest_list_for_edit")
    public final List<Hobby> hobbiesEdit;
    @SerializedName("active_status")
    public final int activeStatus;
    @SerializedName("register_step_type")
    public final String registerStepType;
    @SerializedName("register_step_status")
    public final int registerStepStatus;
    /**
     * Required and written with no presence marker, unlike notReadyReason and taskRewardsNote, so
     * the creator always reads an AuthStatusInfo body at this point.
     */
    @SerializedName("audit_status_info")
    public final AuthStatusInfo authStatusInfo;
    /**
     * Carried in a parcel as an int, 1 for true and 0 for false; the creator treats any nonzero
     * value as true.
     */
    @SerializedName("is_ready")
    public final boolean isReady;
    /**
     * Optional, as is taskRewardsNote: each is preceded in the parcel by 1 when present or by 0
     * alone when null.
     */
    @SerializedName("not_ready_reason")
    public final NotReadyReasonResp notReadyReason;
    @SerializedName("task_reward_note")
    public final TaskRewardsNote taskRewardsNote;
    @SerializedName("video_list")
    public final List<VideoInfo> videoList;

    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a Parcel.
     */
    public static final Creator<TitanProfileResp> CREATOR = new TitanProfileRespCreator();

    public static final class TitanProfileRespCreator implements Creator {
        @Override
        public Object[] newArray(int size) {
            return new TitanProfileResp[size];
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            ArrayList photoList;
            ArrayList hobbies;
            ArrayList videos;
            Intrinsics.checkNotNullParameter(parcel, "in");
            // Nested parcelables are read with this class's loader so app types such as
            // UserInfoRich resolve; a null read here makes the constructor throw, since userInfo
            // is required.
            UserInfoRich userInfoRich = (UserInfoRich) parcel.readParcelable(TitanProfileResp.class.getClassLoader());
            // List framing: a nonzero marker, then a count, then that many parcelables; marker 0
            // means null. Marker 1 with count 2 reads two PhotoInfo items, and marker 1 with count
            // 0 gives an empty list. A negative count makes the ArrayList constructor throw
            // IllegalArgumentException before the loop.
            if (parcel.readInt() != 0) {
                int photoCount = parcel.readInt();
                photoList = new ArrayList(photoCount);
                while (photoCount != 0) {
                    photoList.add((PhotoInfo) parcel.readParcelable(TitanProfileResp.class.getClassLoader()));
                    photoCount--;
                }
            } else {
                photoList = null;
            }
            // The three counters are plain ints with no marker, in the order likeNum, likeMeNum,
            // friendNum.
            int likeNum = parcel.readInt();
            int likeMeNum = parcel.readInt();
            int friendNum = parcel.readInt();
            UserProps userProps = (UserProps) parcel.readParcelable(TitanProfileResp.class.getClassLoader());
            Strategy strategy = (Strategy) parcel.readParcelable(TitanProfileResp.class.getClassLoader());
            // Same framing as the photo list, here for hobbiesEdit.
            if (parcel.readInt() != 0) {
                int hobbyCount = parcel.readInt();
                hobbies = new ArrayList(hobbyCount);
                while (hobbyCount != 0) {
                    hobbies.add((Hobby) parcel.readParcelable(TitanProfileResp.class.getClassLoader()));
                    hobbyCount--;
                }
            } else {
                hobbies = null;
            }
            int activeStatus = parcel.readInt();
            String registerStepType = parcel.readString();
            int registerStepStatus = parcel.readInt();
            // Read directly, matching the unmarked write of authStatusInfo.
            AuthStatusInfo authStatusInfo = AuthStatusInfo.CREATOR.createFromParcel(parcel);
            boolean isReady = parcel.readInt() != 0;
            // Both optional objects check their 1/0 presence int before reading a body; reading
            // them in a different order from the one written would misalign every later field.
            NotReadyReasonResp notReadyReasonResp = parcel.readInt() != 0 ? NotReadyReasonResp.CREATOR.createFromParcel(parcel) : null;
            TaskRewardsNote taskRewardsNote = parcel.readInt() != 0 ? TaskRewardsNote.CREATOR.createFromParcel(parcel) : null;
            // videoList comes last, so its framing ends the parcel layout.
            if (parcel.readInt() != 0) {
                int videoCount = parcel.readInt();
                videos = new ArrayList(videoCount);
                while (videoCount != 0) {
                    videos.add((VideoInfo) parcel.readParcelable(TitanProfileResp.class.getClassLoader()));
                    videoCount--;
                }
            } else {
                videos = null;
            }
            // A parcel whose required values read as null fails here, from the constructor's
            // checks, rather than producing a partial object.
            return new TitanProfileResp(userInfoRich, photoList, likeNum, likeMeNum, friendNum, userProps, strategy, hobbies, activeStatus, registerStepType, registerStepStatus, authStatusInfo, isReady, notReadyReasonResp, taskRewardsNote, videos);
        }
    }

    public TitanProfileResp(UserInfoRich userInfo, List<PhotoInfo> photoList, int likeNum, int likeMeNum, int friendNum, UserProps props, Strategy strategy, List<Hobby> hobbiesEdit, int activeStatus, String registerStepType, int registerStepStatus, AuthStatusInfo authStatusInfo, boolean isReady, NotReadyReasonResp notReadyReason, TaskRewardsNote taskRewardsNote, List<VideoInfo> videoList) {
        // Throws on null for these five; photoList, hobbiesEdit, notReadyReason, taskRewardsNote
        // and videoList may be null.
        Intrinsics.checkNotNullParameter(userInfo, "userInfo");
        Intrinsics.checkNotNullParameter(props, "props");
        Intrinsics.checkNotNullParameter(strategy, "strategy");
        Intrinsics.checkNotNullParameter(registerStepType, "registerStepType");
        Intrinsics.checkNotNullParameter(authStatusInfo, "authStatusInfo");
        this.userInfo = userInfo;
        this.photoList = photoList;
        this.likeNum = likeNum;
        this.likeMeNum = likeMeNum;
        this.friendNum = friendNum;
        this.props = props;
        this.strategy = strategy;
        this.hobbiesEdit = hobbiesEdit;
        this.activeStatus = activeStatus;
        this.registerStepType = registerStepType;
        this.registerStepStatus = registerStepStatus;
        this.authStatusInfo = authStatusInfo;
        this.isReady = isReady;
        this.notReadyReason = notReadyReason;
        this.taskRewardsNote = taskRewardsNote;
        this.videoList = videoList;
    }

    @Override
    public int describeContents() {
        // 0 because there are no file descriptors among the contents.
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TitanProfileResp) {
                TitanProfileResp titanProfileResp = (TitanProfileResp) obj;
                // Lists are compared with their own equals, which for standard lists is
                // element-wise and order-sensitive; two null lists count as equal.
                if (Intrinsics.areEqual(this.userInfo, titanProfileResp.userInfo) && Intrinsics.areEqual(this.photoList, titanProfileResp.photoList) && this.likeNum == titanProfileResp.likeNum && this.likeMeNum == titanProfileResp.likeMeNum && this.friendNum == titanProfileResp.friendNum && Intrinsics.areEqual(this.props, titanProfileResp.props) && Intrinsics.areEqual(this.strategy, titanProfileResp.strategy) && Intrinsics.areEqual(this.hobbiesEdit, titanProfileResp.hobbiesEdit) && this.activeStatus == titanProfileResp.activeStatus && Intrinsics.areEqual(this.registerStepType, titanProfileResp.registerStepType) && this.registerStepStatus == titanProfileResp.registerStepStatus && Intrinsics.areEqual(this.authStatusInfo, titanProfileResp.authStatusInfo) && this.isReady == titanProfileResp.isReady && Intrinsics.areEqual(this.notReadyReason, titanProfileResp.notReadyReason) && Intrinsics.areEqual(this.taskRewardsNote, titanProfileResp.taskRewardsNote) && Intrinsics.areEqual(this.videoList, titanProfileResp.videoList)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        UserInfoRich userInfoRich = this.userInfo;
        int videoListHash = 0;
        // Each step adds the next field's hash and multiplies by 31, in declaration order; ints
        // add their value, isReady adds 1 or 0 and null adds 0. With userInfo hash u and photoList
        // null, after likeNum 3 the running value is ((u*31 + 0)*31 + 3)*31 before likeMeNum is
        // added. int overflow simply wraps.
        int hashCode = (userInfoRich != null ? userInfoRich.hashCode() : 0) * 31;
        List<PhotoInfo> photos = this.photoList;
        int hashCode2 = (((((((hashCode + (photos != null ? photos.hashCode() : 0)) * 31) + this.likeNum) * 31) + this.likeMeNum) * 31) + this.friendNum) * 31;
        UserProps userProps = this.props;
        int hashCode3 = (hashCode2 + (userProps != null ? userProps.hashCode() : 0)) * 31;
        Strategy strategy = this.strategy;
        int hashCode4 = (hashCode3 + (strategy != null ? strategy.hashCode() : 0)) * 31;
        List<Hobby> hobbies = this.hobbiesEdit;
        int hashCode5 = (((hashCode4 + (hobbies != null ? hobbies.hashCode() : 0)) * 31) + this.activeStatus) * 31;
        String registerStepType = this.registerStepType;
        int hashCode6 = (((hashCode5 + (registerStepType != null ? registerStepType.hashCode() : 0)) * 31) + this.registerStepStatus) * 31;
        AuthStatusInfo authStatusInfo2 = this.authStatusInfo;
        int hashCode7 = (hashCode6 + (authStatusInfo2 != null ? authStatusInfo2.hashCode() : 0)) * 31;
        boolean ready = this.isReady;
        int readyHash = (hashCode7 + (ready ? 1 : 0)) * 31;
        NotReadyReasonResp notReadyReasonResp = this.notReadyReason;
        int hashCode8 = (readyHash + (notReadyReasonResp != null ? notReadyReasonResp.hashCode() : 0)) * 31;
        TaskRewardsNote taskRewardsNote = this.taskRewardsNote;
        int hashCode9 = (hashCode8 + (taskRewardsNote != null ? taskRewardsNote.hashCode() : 0)) * 31;
        List<VideoInfo> videos = this.videoList;
        if (videos != null) {
            videoListHash = videos.hashCode();
        }
        return hashCode9 + videoListHash;
    }

    @Override
    public String toString() {
        StringBuilder builder = a.M("TitanProfileResp(userInfo=");
        builder.append(this.userInfo);
        builder.append(", photoList=");
        builder.append(this.photoList);
        builder.append(", likeNum=");
        builder.append(this.likeNum);
        builder.append(", likeMeNum=");
        builder.append(this.likeMeNum);
        builder.append(", friendNum=");
        builder.append(this.friendNum);
        builder.append(", props=");
        builder.append(this.props);
        builder.append(", strategy=");
        builder.append(this.strategy);
        builder.append(", hobbiesEdit=");
        builder.append(this.hobbiesEdit);
        builder.append(", activeStatus=");
        builder.append(this.activeStatus);
        builder.append(", registerStepType=");
        builder.append(this.registerStepType);
        builder.append(", registerStepStatus=");
        builder.append(this.registerStepStatus);
        builder.append(", authStatusInfo=");
        builder.append(this.authStatusInfo);
        // isReady is labelled isReadyToUseApp in the output, unlike its field name.
        builder.append(", isReadyToUseApp=");
        builder.append(this.isReady);
        builder.append(", notReadyReason=");
        builder.append(this.notReadyReason);
        builder.append(", taskRewardsNote=");
        builder.append(this.taskRewardsNote);
        builder.append(", videoList=");
        return a.E(builder, this.videoList, ")");
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // flags is passed on to nested writeParcelable calls, while the three objects written by
        // direct writeToParcel calls get 0.
        parcel.writeParcelable(this.userInfo, flags);
        List<PhotoInfo> photos = this.photoList;
        if (photos != null) {
            // The creator expects this branch to leave a nonzero marker and the element count
            // ahead of the items written below.
            Iterator iterator = a.R(parcel, 1, photos);
            while (iterator.hasNext()) {
                parcel.writeParcelable((PhotoInfo) iterator.next(), flags);
            }
        } else {
            parcel.writeInt(0);
        }
        parcel.writeInt(this.likeNum);
        parcel.writeInt(this.likeMeNum);
        parcel.writeInt(this.friendNum);
        parcel.writeParcelable(this.props, flags);
        parcel.writeParcelable(this.strategy, flags);
        List<Hobby> hobbies = this.hobbiesEdit;
        if (hobbies != null) {
            Iterator hobbyIterator = a.R(parcel, 1, hobbies);
            while (hobbyIterator.hasNext()) {
                parcel.writeParcelable((Hobby) hobbyIterator.next(), flags);
            }
        } else {
            parcel.writeInt(0);
        }
        parcel.writeInt(this.activeStatus);
        parcel.writeString(this.registerStepType);
        parcel.writeInt(this.registerStepStatus);
        // No presence marker: authStatusInfo is non-null by the constructor check, and the creator
        // reads this body unconditionally.
        this.authStatusInfo.writeToParcel(parcel, 0);
        parcel.writeInt(this.isReady ? 1 : 0);
        NotReadyReasonResp notReadyReasonResp = this.notReadyReason;
        if (notReadyReasonResp != null) {
            // 1 tells the creator a body follows; 0 alone stands for null.
            parcel.writeInt(1);
            notReadyReasonResp.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        TaskRewardsNote taskRewardsNote = this.taskRewardsNote;
        if (taskRewardsNote != null) {
            parcel.writeInt(1);
            taskRewardsNote.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        List<VideoInfo> videos = this.videoList;
        if (videos != null) {
            Iterator videoIterator = a.R(parcel, 1, videos);
            while (videoIterator.hasNext()) {
                parcel.writeParcelable((VideoInfo) videoIterator.next(), flags);
            }
            // Returns early so the trailing 0 is written only for a null videoList.
            return;
        }
        parcel.writeInt(0);
    }
}
