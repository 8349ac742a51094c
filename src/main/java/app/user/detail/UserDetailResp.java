/*
 * Immutable response for a user's detail page. Gson fills it through the SerializedName keys, and
 * it can be passed in a Parcel. equals, hashCode and toString cover all ten fields in one order.
 * writeToParcel and Creator.createFromParcel work as a pair: each object list is written as a
 * presence flag, a size and its items, and the reader consumes exactly the same sequence, so any
 * field that is added or moved must change in both places.
 */
package app.user.detail;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.GiftRecord;
import app.model.HobbyResp;
import app.model.PhotoInfo;
import app.model.TagInfo;
import app.model.UserInfoRich;
import app.model.VideoInfo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class UserDetailResp implements Parcelable {

    /**
     * The constructor, equals, hashCode, toString and the Parcel stream all follow this
     * declaration order.
     */
    @SerializedName("user_info")
    public final UserInfoRich userInfoRich;

    @SerializedName("photo_list1")
    public final List<PhotoInfo> avatarPhotoList;

    @SerializedName("photo_list2")
    public final List<PhotoInfo> albumPhotoList;

    @SerializedName("gift_list")
    public final List<GiftRecord> giftRecords;

    @SerializedName("love_answer_list")
    public final List<String> loveAnswerList;

    @SerializedName("interest_list")
    public final HobbyResp interestList;

    @SerializedName("tag_list")
    public final TagInfo tagList;

    /**
     * Sent over a Parcel as an int, 1 or 0.
     */
    @SerializedName("in_black_list")
    public final boolean inBlackList;

    @SerializedName("next_user_id")
    public final long nextUserId;

    @SerializedName("video_list")
    public final List<VideoInfo> videos;

    /**
     * Parcelable lookups find this field by the name CREATOR, so it has to stay public and static.
     */
    public static final Parcelable.Creator<UserDetailResp> CREATOR = new Creator();

    @Override
    public int describeContents() {
        // Returning 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Lists and objects are stored as given, with no copy and no null check, so every field except
     * the boolean and the long may be null.
     */
    public UserDetailResp(UserInfoRich userInfoRich, List<PhotoInfo> avatarPhotoList, List<PhotoInfo> albumPhotoList, List<GiftRecord> giftRecords, List<String> loveAnswerList, HobbyResp interestList, TagInfo tagList, boolean inBlackList, long nextUserId, List<VideoInfo> videos) {
        this.userInfoRich = userInfoRich;
        this.avatarPhotoList = avatarPhotoList;
        this.albumPhotoList = albumPhotoList;
        this.giftRecords = giftRecords;
        this.loveAnswerList = loveAnswerList;
        this.interestList = interestList;
        this.tagList = tagList;
        this.inBlackList = inBlackList;
        this.nextUserId = nextUserId;
        this.videos = videos;
    }

    @Override
    public boolean equals(Object other) {
        // The same reference is equal at once. Otherwise the other object must be a UserDetailResp
        // whose fields match one by one; Intrinsics.areEqual treats two nulls as equal, and the
        // boolean and long are compared directly.
        if (this != other) {
            if (other instanceof UserDetailResp) {
                UserDetailResp userDetailResp = (UserDetailResp) other;
                if (Intrinsics.areEqual(this.userInfoRich, userDetailResp.userInfoRich) && Intrinsics.areEqual(this.avatarPhotoList, userDetailResp.avatarPhotoList) && Intrinsics.areEqual(this.albumPhotoList, userDetailResp.albumPhotoList) && Intrinsics.areEqual(this.giftRecords, userDetailResp.giftRecords) && Intrinsics.areEqual(this.loveAnswerList, userDetailResp.loveAnswerList) && Intrinsics.areEqual(this.interestList, userDetailResp.interestList) && Intrinsics.areEqual(this.tagList, userDetailResp.tagList) && this.inBlackList == userDetailResp.inBlackList && this.nextUserId == userDetailResp.nextUserId && Intrinsics.areEqual(this.videos, userDetailResp.videos)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        UserInfoRich userInfoRich = this.userInfoRich;
        int hash2 = 0;
        // Each step adds one field's hash and multiplies by 31. Nulls count as 0, the boolean
        // counts as 1 or 0, and the long uses Long.hashCode. With every field null, false or 0 the
        // result is 0. Equal objects hash alike because the same fields are used.
        int hash3 = (userInfoRich != null ? userInfoRich.hashCode() : 0) * 31;
        List<PhotoInfo> list = this.avatarPhotoList;
        int hash4 = (hash3 + (list != null ? list.hashCode() : 0)) * 31;
        List<PhotoInfo> list2 = this.albumPhotoList;
        int hash5 = (hash4 + (list2 != null ? list2.hashCode() : 0)) * 31;
        List<GiftRecord> list3 = this.giftRecords;
        int hash6 = (hash5 + (list3 != null ? list3.hashCode() : 0)) * 31;
        List<String> list4 = this.loveAnswerList;
        int hash7 = (hash6 + (list4 != null ? list4.hashCode() : 0)) * 31;
        HobbyResp hobbyResp = this.interestList;
        int hash8 = (hash7 + (hobbyResp != null ? hobbyResp.hashCode() : 0)) * 31;
        TagInfo tagInfo = this.tagList;
        int hash9 = (hash8 + (tagInfo != null ? tagInfo.hashCode() : 0)) * 31;
        boolean blackListed = this.inBlackList;
        int i = blackListed ? 1 : 0;
        int hash10 = (((hash9 + i) * 31) + Long.hashCode(this.nextUserId)) * 31;
        List<VideoInfo> list5 = this.videos;
        if (list5 != null) {
            hash2 = list5.hashCode();
        }
        return hash10 + hash2;
    }

    @Override
    public String toString() {
        // Prints every field as name=value inside UserDetailResp(...), with lists and nested
        // objects in their own toString form.
        StringBuilder stringBuilder = new StringBuilder().append("UserDetailResp(userInfoRich=");
        stringBuilder.append(this.userInfoRich);
        stringBuilder.append(", avatarPhotoList=");
        stringBuilder.append(this.avatarPhotoList);
        stringBuilder.append(", albumPhotoList=");
        stringBuilder.append(this.albumPhotoList);
        stringBuilder.append(", giftRecords=");
        stringBuilder.append(this.giftRecords);
        stringBuilder.append(", loveAnswerList=");
        stringBuilder.append(this.loveAnswerList);
        stringBuilder.append(", interestList=");
        stringBuilder.append(this.interestList);
        stringBuilder.append(", tagList=");
        stringBuilder.append(this.tagList);
        stringBuilder.append(", inBlackList=");
        stringBuilder.append(this.inBlackList);
        stringBuilder.append(", nextUserId=");
        stringBuilder.append(this.nextUserId);
        stringBuilder.append(", videos=");
        stringBuilder.append(this.videos);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(this.userInfoRich, flags);
        // A nullable list is written as follows: null writes a single 0; otherwise the writer puts
        // 1, the size, then each item. A two-photo list writes 1, 2, photo, photo, while an empty
        // list writes 1, 0, so null and empty come back as different values.
        List<PhotoInfo> list = this.avatarPhotoList;
        if (list != null) {
            parcel.writeInt(1);
            parcel.writeInt(list.size());
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                parcel.writeParcelable((PhotoInfo) iterator.next(), flags);
            }
        } else {
            parcel.writeInt(0);
        }
        List<PhotoInfo> list2 = this.albumPhotoList;
        if (list2 != null) {
            parcel.writeInt(1);
            parcel.writeInt(list2.size());
            Iterator iterator2 = list2.iterator();
            while (iterator2.hasNext()) {
                parcel.writeParcelable((PhotoInfo) iterator2.next(), flags);
            }
        } else {
            parcel.writeInt(0);
        }
        List<GiftRecord> list3 = this.giftRecords;
        if (list3 != null) {
            parcel.writeInt(1);
            parcel.writeInt(list3.size());
            Iterator iterator3 = list3.iterator();
            while (iterator3.hasNext()) {
                parcel.writeParcelable((GiftRecord) iterator3.next(), flags);
            }
        } else {
            parcel.writeInt(0);
        }
        // The string list uses the Parcel's own string-list format instead of the flag scheme, so
        // the reader has to call createStringArrayList at the same point in the stream.
        parcel.writeStringList(this.loveAnswerList);
        parcel.writeParcelable(this.interestList, flags);
        parcel.writeParcelable(this.tagList, flags);
        // The boolean is written as an int because it is read back as readInt() != 0.
        parcel.writeInt(this.inBlackList ? 1 : 0);
        parcel.writeLong(this.nextUserId);
        List<VideoInfo> list4 = this.videos;
        if (list4 != null) {
            parcel.writeInt(1);
            parcel.writeInt(list4.size());
            Iterator iterator4 = list4.iterator();
            while (iterator4.hasNext()) {
                parcel.writeParcelable((VideoInfo) iterator4.next(), flags);
            }
        } else {
            parcel.writeInt(0);
        }
    }

    /**
     * Rebuilds a UserDetailResp by reading the stream in exactly writeToParcel's order: user info,
     * three flagged lists, strings, interests, tags, blacklist flag, next user id, then videos.
     */
    public static final class Creator implements android.os.Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            int i;
            ArrayList arrayList;
            ArrayList arrayList2 = null;
            ArrayList arrayList3;
            ArrayList arrayList4;
            // Nested parcelables are read with this class's class loader so that the model classes
            // can be resolved.
            UserInfoRich userInfoRich = (UserInfoRich) parcel.readParcelable(UserDetailResp.class.getClassLoader());
            if (parcel.readInt() != 0) {
                int readInt = parcel.readInt();
                arrayList = new ArrayList<>(readInt);
                // The loop reads exactly the written size, so a size of 0 gives an empty list
                // rather than null.
                for (i = 0; i != readInt; i++) {
                    arrayList.add((PhotoInfo) parcel.readParcelable(UserDetailResp.class.getClassLoader()));
                }
            } else {
                arrayList = null;
            }
            if (parcel.readInt() != 0) {
                int readInt2 = parcel.readInt();
                arrayList3 = new ArrayList<>(readInt2);
                for (i = 0; i != readInt2; i++) {
                    arrayList3.add((PhotoInfo) parcel.readParcelable(UserDetailResp.class.getClassLoader()));
                }
            } else {
                arrayList3 = null;
            }
            if (parcel.readInt() != 0) {
                int readInt = parcel.readInt();
                arrayList4 = new ArrayList(readInt);
                for (i = 0; i != readInt; i++) {
                    arrayList4.add((GiftRecord) parcel.readParcelable(UserDetailResp.class.getClassLoader()));
                }
            } else {
                arrayList4 = null;
            }
            ArrayList arrayList5 = parcel.createStringArrayList();
            HobbyResp hobbyResp = (HobbyResp) parcel.readParcelable(UserDetailResp.class.getClassLoader());
            TagInfo tagInfo = (TagInfo) parcel.readParcelable(UserDetailResp.class.getClassLoader());
            boolean blackListed = parcel.readInt() != 0;
            long readLong = parcel.readLong();
            // arrayList2 starts as null, so a 0 flag for videos leaves that field null, just as it
            // was written.
            if (parcel.readInt() != 0) {
                int readInt3 = parcel.readInt();
                arrayList2 = new ArrayList(readInt3);
                for (i = 0; i != readInt3; i++) {
                    arrayList2.add((VideoInfo) parcel.readParcelable(UserDetailResp.class.getClassLoader()));
                }
            }
            return new UserDetailResp(userInfoRich, arrayList, arrayList3, arrayList4, arrayList5, hobbyResp, tagInfo, blackListed, readLong, arrayList2);
        }

        @Override
        public Object[] newArray(int size) {
            // Creates a typed array of the requested size for the Parcelable framework.
            return new UserDetailResp[size];
        }
    }
}
