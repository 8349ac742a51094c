/*
 * Value object for the authentication state of seven profile items. Gson maps it from JSON through
 * the SerializedName keys, and Android components pass it as a Parcelable. Any field may be null,
 * and equality, hashing, the string form and the parcel format all accept null. writeToParcel and
 * AuthStatusInfoCreator must agree on field order, since a parcel carries no field names.
 */
package app.profile.edit;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import l0.t.d.j;

public final class AuthStatusInfo implements Parcelable {

    @SerializedName("alipay")
    public final AuthItemInfo alipay;
    @SerializedName("name")
    public final AuthItemInfo name;
    @SerializedName("voice_slogan")
    public final AuthItemInfo voiceSlogan;
    @SerializedName("avatar")
    public final AuthItemInfo avatar;
    @SerializedName("avatar_auth")
    public final AuthItemInfo avatarAuth;
    @SerializedName("nickname")
    public final AuthItemInfo nickname;
    /**
     * The only field of type VideoAuthInfo; it is written last in the parcel and read back with
     * VideoAuthInfo.CREATOR.
     */
    @SerializedName("video_background")
    public final VideoAuthInfo videoBackground;

    public AuthStatusInfo(AuthItemInfo alipay,
                          AuthItemInfo name,
                          AuthItemInfo voiceSlogan,
                          AuthItemInfo avatar,
                          AuthItemInfo avatarAuth,
                          AuthItemInfo nickname,
                          VideoAuthInfo videoBackground) {
        this.alipay = alipay;
        this.name = name;
        this.voiceSlogan = voiceSlogan;
        this.avatar = avatar;
        this.avatarAuth = avatarAuth;
        this.nickname = nickname;
        this.videoBackground = videoBackground;
    }

    @Override
    public boolean equals(Object other) {
        // Identity short-cut first; the instanceof test then also rejects null.
        if (this == other) return true;
        if (!(other instanceof AuthStatusInfo)) return false;

        AuthStatusInfo authStatusInfo = (AuthStatusInfo)other;
        // Fields are compared in declaration order through j.a, and the first mismatch ends the
        // chain.
        return (j.a(this.alipay, authStatusInfo.alipay))
            && (j.a(this.name, authStatusInfo.name))
            && (j.a(this.voiceSlogan, authStatusInfo.voiceSlogan))
            && (j.a(this.avatar, authStatusInfo.avatar))
            && (j.a(this.avatarAuth, authStatusInfo.avatarAuth))
            && (j.a(this.nickname, authStatusInfo.nickname))
            && (j.a(this.videoBackground, authStatusInfo.videoBackground));
    }

    @Override
    public int hashCode() {
        // A 31-based polynomial over the seven fields in declaration order, with 0 for a null
        // field. For example, if only nickname is set with hash h, the result is h * 31, because
        // one more step for videoBackground follows it.
        return ((((((this.alipay != null ? this.alipay.hashCode() : 0) * 31
            + (this.name != null ? this.name.hashCode() : 0)) * 31
            + (this.voiceSlogan != null ? this.voiceSlogan.hashCode() : 0)) * 31
            + (this.avatar != null ? this.avatar.hashCode() : 0)) * 31
            + (this.avatarAuth != null ? this.avatarAuth.hashCode() : 0)) * 31
            + (this.nickname != null ? this.nickname.hashCode() : 0)) * 31
            + (this.videoBackground != null ? this.videoBackground.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Labels follow the field names except the last, which prints videoBackground under the
        // key videoBg.
        return "AuthStatusInfo(alipay="
            + this.alipay
            + ", name="
            + this.name
            + ", voiceSlogan="
            + this.voiceSlogan
            + ", avatar="
            + this.avatar
            + ", avatarAuth="
            + this.avatarAuth
            + ", nickname="
            + this.nickname
            + ", videoBg="
            + this.videoBackground
            + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        j.e(parcel, "parcel");

        // Each field is written as an int presence flag, 1 when set and 0 when null. The item's
        // own parcel data follows only when the flag is 1, so a null field takes just the flag.
        AuthItemInfo alipay = this.alipay;
        if (alipay != null) {
            parcel.writeInt(1);
            alipay.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }

        AuthItemInfo name = this.name;
        if (name != null) {
            parcel.writeInt(1);
            name.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }

        AuthItemInfo voiceSlogan = this.voiceSlogan;
        if (voiceSlogan != null) {
            parcel.writeInt(1);
            voiceSlogan.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }

        AuthItemInfo avatar = this.avatar;
        if (avatar != null) {
            parcel.writeInt(1);
            avatar.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }

        AuthItemInfo avatarAuth = this.avatarAuth;
        if (avatarAuth != null) {
            parcel.writeInt(1);
            avatarAuth.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }

        AuthItemInfo nickname = this.nickname;
        if (nickname != null) {
            parcel.writeInt(1);
            nickname.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }

        VideoAuthInfo videoBackground = this.videoBackground;
        if (videoBackground != null) {
            parcel.writeInt(1);
            videoBackground.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }

    }

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so no special content flags are reported.
        return 0;
    }

    public static final class AuthStatusInfoCreator implements Creator {

        @Override
        public Object createFromParcel(Parcel in) {
            j.e(in, "in");
            // Java evaluates arguments left to right, so the seven flag-and-item reads follow the
            // order writeToParcel wrote them, matching the constructor's parameter order. Any flag
            // other than 0 counts as present.
            return new AuthStatusInfo(
                in.readInt() != 0
                    ? AuthItemInfo.CREATOR.createFromParcel(in)
                    : null,
                in.readInt() != 0
                    ? AuthItemInfo.CREATOR.createFromParcel(in)
                    : null,
                in.readInt() != 0
                    ? AuthItemInfo.CREATOR.createFromParcel(in)
                    : null,
                in.readInt() != 0
                    ? AuthItemInfo.CREATOR.createFromParcel(in)
                    : null,
                in.readInt() != 0
                    ? AuthItemInfo.CREATOR.createFromParcel(in)
                    : null,
                in.readInt() != 0
                    ? AuthItemInfo.CREATOR.createFromParcel(in)
                    : null,
                in.readInt() != 0
                    ? VideoAuthInfo.CREATOR.createFromParcel(in)
                    : null);
        }

        @Override
        public Object[] newArray(int size) {
            // Allocates a typed array of the requested size, with every slot null.
            return new AuthStatusInfo[size];
        }
    }

    /**
     * Parcelable requires a static field named CREATOR to rebuild instances from a parcel.
     */
    public static final Parcelable.Creator<AuthStatusInfo> CREATOR = new AuthStatusInfoCreator();
}
