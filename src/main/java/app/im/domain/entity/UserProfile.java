/*
 * Immutable profile of a chat user, with value equality over its eighteen constructor fields and
 * Parcelable support. The second constructor fills defaults chosen by a bit mask, and
 * writeToParcel and ParcelCreator must keep one field order. isSelf builds a profile from the
 * TUser for this userId through dbUserToEntity and compares it with this one. The mutable level
 * and the tag are left out of equals, hashCode and the parcel.
 */
package app.im.domain.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import app.chat.message.MessageUtilsKt;

import pub.fury.im.db.table.TUser;

public final class UserProfile implements Parcelable {

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Creator<UserProfile> CREATOR = new ParcelCreator();

    public final long userId;
    public final String nickname;
    public final String comment;
    public final String avatarUrl;
    public final Gender sex;
    public final int age;
    public final String videoBgUrl;
    public final boolean isVip;
    public final boolean isOnline;
    public final boolean isFriend;
    public final boolean isNameAuth;
    public final boolean isHumanAuth;
    public final boolean isMobileAuth;
    public final boolean isBusy;
    public final boolean hasCoin;
    public final int videoPrice;
    public final int voicePrice;
    /**
     * Like the two prices, updateTime becomes -1 when the mask constructor is asked for its
     * default.
     */
    public final long updateTime;
    /** The sender's level and tag badge, which the chat bubbles copy; no source fills them yet (0). */
    public int level;
    /**
     * Every instance gets its own Tag with code 0, and unlike level it cannot be reassigned.
     * Neither value survives parceling: writeToParcel skips both, so the rebuilt object starts
     * again from 0.
     */
    public final Tag tag = new Tag(0);

    public static final class Tag {
        public final int code;

        public Tag(int code) {
            this.code = code;
        }
    }

    /**
     * Stores each argument as given, with no checks. sex must be non-null before the object is
     * parceled, because writeToParcel calls sex.name().
     */
    public UserProfile(long userId, String nickname, String comment, String avatarUrl, Gender sex, int age, String videoBgUrl, boolean isVip, boolean isOnline, boolean isFriend, boolean isNameAuth, boolean isHumanAuth, boolean isMobileAuth, boolean isBusy, boolean hasCoin, int videoPrice, int voicePrice, long updateTime) {
        this.userId = userId;
        this.nickname = nickname;
        this.comment = comment;
        this.avatarUrl = avatarUrl;
        this.sex = sex;
        this.age = age;
        this.videoBgUrl = videoBgUrl;
        this.isVip = isVip;
        this.isOnline = isOnline;
        this.isFriend = isFriend;
        this.isNameAuth = isNameAuth;
        this.isHumanAuth = isHumanAuth;
        this.isMobileAuth = isMobileAuth;
        this.isBusy = isBusy;
        this.hasCoin = hasCoin;
        this.videoPrice = videoPrice;
        this.voicePrice = voicePrice;
        this.updateTime = updateTime;
    }

    /**
     * False for FEMALE, for UNKNOWN and for a null sex.
     */
    public final boolean isMale() {
        return this.sex == Gender.MALE;
    }

    public final boolean isSelf() {
        // Uses the full equals, so the result is true only when all eighteen compared fields match
        // the profile converted from the TUser for this userId, not just the id.
        return Objects.equals(this, MessageUtilsKt.dbUserToEntity(TUser.Companion.fromUserId(this.userId)));
    }

    // each set bit in defaults replaces the matching argument with its default value
    public UserProfile(long userId, String nickname, String comment, String avatarUrl, Gender sex, int age, String videoBgUrl, boolean isVip, boolean isOnline, boolean isFriend, boolean isNameAuth, boolean isHumanAuth, boolean isMobileAuth, boolean isBusy, boolean hasCoin, int videoPrice, int voicePrice, long updateTime, int defaults) {
        // Bit 0x1 is never tested, so userId is always used as given; bits 0x2 to 0x20000 follow
        // the parameters from nickname to updateTime. The defaults are an empty nickname and
        // avatarUrl, a null comment and videoBgUrl, MALE, age 0, every flag false, and -1 for both
        // prices and for updateTime. For example, defaults 0x18000 sets videoPrice and voicePrice
        // to -1 and passes every other argument through.
        this(userId, (defaults & 2) != 0 ? "" : nickname, (defaults & 4) != 0 ? null : comment, (defaults & 8) != 0 ? "" : avatarUrl, (defaults & 0x10) != 0 ? Gender.MALE : sex,
                (defaults & 0x20) != 0 ? 0 : age, (defaults & 0x40) != 0 ? null : videoBgUrl, (defaults & 0x80) != 0 ? false : isVip,
                (defaults & 0x100) != 0 ? false : isOnline, (defaults & 0x200) != 0 ? false : isFriend, (defaults & 0x400) != 0 ? false : isNameAuth,
                (defaults & 0x800) != 0 ? false : isHumanAuth, (defaults & 0x1000) != 0 ? false : isMobileAuth, (defaults & 0x2000) != 0 ? false : isBusy,
                (defaults & 0x4000) != 0 ? false : hasCoin, (0x8000 & defaults) != 0 ? -1 : videoPrice, (0x10000 & defaults) != 0 ? -1 : voicePrice,
                (defaults & 0x20000) != 0 ? -1L : updateTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof UserProfile) {
            UserProfile userProfile = (UserProfile) obj;
            // Compares the eighteen constructor fields, using Objects.equals for references; level
            // and tag are ignored, so profiles that differ only there are equal.
            return this.userId == userProfile.userId && Objects.equals(this.nickname, userProfile.nickname) && Objects.equals(this.comment, userProfile.comment) && Objects.equals(this.avatarUrl, userProfile.avatarUrl) && Objects.equals(this.sex, userProfile.sex) && this.age == userProfile.age && Objects.equals(this.videoBgUrl, userProfile.videoBgUrl) && this.isVip == userProfile.isVip && this.isOnline == userProfile.isOnline && this.isFriend == userProfile.isFriend && this.isNameAuth == userProfile.isNameAuth && this.isHumanAuth == userProfile.isHumanAuth && this.isMobileAuth == userProfile.isMobileAuth && this.isBusy == userProfile.isBusy && this.hasCoin == userProfile.hasCoin && this.videoPrice == userProfile.videoPrice && this.voicePrice == userProfile.voicePrice && this.updateTime == userProfile.updateTime;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the same eighteen fields in constructor order with multiplier 31, using 1/0 for
        // flags and 0 for nulls, so equal profiles hash alike; int overflow simply wraps.
        int result = Long.hashCode(this.userId) * 31;
        String nickname = this.nickname;
        result = (result + (nickname != null ? nickname.hashCode() : 0)) * 31;
        String comment = this.comment;
        result = (result + (comment != null ? comment.hashCode() : 0)) * 31;
        String avatarUrl = this.avatarUrl;
        result = (result + (avatarUrl != null ? avatarUrl.hashCode() : 0)) * 31;
        Gender gender = this.sex;
        result = (((result + (gender != null ? gender.hashCode() : 0)) * 31) + this.age) * 31;
        String videoBgUrl = this.videoBgUrl;
        result = (result + (videoBgUrl != null ? videoBgUrl.hashCode() : 0)) * 31;
        result = (result + (this.isVip ? 1 : 0)) * 31;
        result = (result + (this.isOnline ? 1 : 0)) * 31;
        result = (result + (this.isFriend ? 1 : 0)) * 31;
        result = (result + (this.isNameAuth ? 1 : 0)) * 31;
        result = (result + (this.isHumanAuth ? 1 : 0)) * 31;
        result = (result + (this.isMobileAuth ? 1 : 0)) * 31;
        result = (result + (this.isBusy ? 1 : 0)) * 31;
        result = (result + (this.hasCoin ? 1 : 0)) * 31;
        return ((((result + this.videoPrice) * 31) + this.voicePrice) * 31) + Long.hashCode(this.updateTime);
    }

    @Override
    public String toString() {
        // Prints every compared field as name=value under the EUser label; level and tag are not
        // shown.
        StringBuilder builder = new StringBuilder("EUser(userId=");
        builder.append(this.userId);
        builder.append(", nickname=");
        builder.append(this.nickname);
        builder.append(", comment=");
        builder.append(this.comment);
        builder.append(", avatarUrl=");
        builder.append(this.avatarUrl);
        builder.append(", sex=");
        builder.append(this.sex);
        builder.append(", age=");
        builder.append(this.age);
        builder.append(", videoBgUrl=");
        builder.append(this.videoBgUrl);
        builder.append(", isVip=");
        builder.append(this.isVip);
        builder.append(", isOnline=");
        builder.append(this.isOnline);
        builder.append(", isFriend=");
        builder.append(this.isFriend);
        builder.append(", isNameAuth=");
        builder.append(this.isNameAuth);
        builder.append(", isHumanAuth=");
        builder.append(this.isHumanAuth);
        builder.append(", isMobileAuth=");
        builder.append(this.isMobileAuth);
        builder.append(", isBusy=");
        builder.append(this.isBusy);
        builder.append(", hasCoin=");
        builder.append(this.hasCoin);
        builder.append(", videoPrice=");
        builder.append(this.videoPrice);
        builder.append(", voicePrice=");
        builder.append(this.voicePrice);
        builder.append(", updateTime=");
        builder.append(this.updateTime);
        builder.append(")");
        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order is userId, three strings, sex by name, age, videoBgUrl, eight flags as
        // 1/0 ints, two prices, then updateTime; createFromParcel reads in exactly this order.
        parcel.writeLong(this.userId);
        parcel.writeString(this.nickname);
        parcel.writeString(this.comment);
        parcel.writeString(this.avatarUrl);
        parcel.writeString(this.sex.name());
        parcel.writeInt(this.age);
        parcel.writeString(this.videoBgUrl);
        parcel.writeInt(this.isVip ? 1 : 0);
        parcel.writeInt(this.isOnline ? 1 : 0);
        parcel.writeInt(this.isFriend ? 1 : 0);
        parcel.writeInt(this.isNameAuth ? 1 : 0);
        parcel.writeInt(this.isHumanAuth ? 1 : 0);
        parcel.writeInt(this.isMobileAuth ? 1 : 0);
        parcel.writeInt(this.isBusy ? 1 : 0);
        parcel.writeInt(this.hasCoin ? 1 : 0);
        parcel.writeInt(this.videoPrice);
        parcel.writeInt(this.voicePrice);
        parcel.writeLong(this.updateTime);
    }

    public static final class ParcelCreator implements Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            boolean isVip;
            boolean isOnline;
            boolean isFriend;
            boolean isNameAuth;
            boolean isHumanAuth;
            boolean isMobileAuth;
            boolean isBusy;
            boolean hasCoin;
            long userId = parcel.readLong();
            String nickname = parcel.readString();
            String comment = parcel.readString();
            String avatarUrl = parcel.readString();
            // Reverses sex.name(); a name that matches no Gender constant makes valueOf throw
            // IllegalArgumentException.
            Gender sex = Gender.valueOf(parcel.readString());
            int age = parcel.readInt();
            String videoBgUrl = parcel.readString();
            // Each flag was written as 1 or 0, so any non-zero int reads back as true; these eight
            // reads must stay in the write order.
            if (parcel.readInt() != 0) {
                isVip = true;
            } else {
                isVip = false;
            }
            if (parcel.readInt() != 0) {
                isOnline = true;
            } else {
                isOnline = false;
            }
            if (parcel.readInt() != 0) {
                isFriend = true;
            } else {
                isFriend = false;
            }
            if (parcel.readInt() != 0) {
                isNameAuth = true;
            } else {
                isNameAuth = false;
            }
            if (parcel.readInt() != 0) {
                isHumanAuth = true;
            } else {
                isHumanAuth = false;
            }
            if (parcel.readInt() != 0) {
                isMobileAuth = true;
            } else {
                isMobileAuth = false;
            }
            if (parcel.readInt() != 0) {
                isBusy = true;
            } else {
                isBusy = false;
            }
            if (parcel.readInt() != 0) {
                hasCoin = true;
            } else {
                hasCoin = false;
            }
            // The last three values are read inside the argument list. Java evaluates arguments
            // left to right, so videoPrice, voicePrice and updateTime come off the parcel in write
            // order.
            return new UserProfile(userId, nickname, comment, avatarUrl, sex, age, videoBgUrl, isVip, isOnline, isFriend, isNameAuth, isHumanAuth, isMobileAuth, isBusy, hasCoin, parcel.readInt(), parcel.readInt(), parcel.readLong());
        }

        @Override
        public final Object[] newArray(int i) {
            // Returns a typed array of the requested size, every element null, for Parcelable
            // array support.
            return new UserProfile[i];
        }
    }
}
