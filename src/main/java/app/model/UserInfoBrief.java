/*
 * Holds a short user summary: an int id, nickname, avatar URL and an int sex code, filled by Gson
 * from the annotated JSON keys. The parcel layout is int, string, string, int in declaration
 * order, and UserInfoBriefCreator reads it back in that order. equals and hashCode cover all four
 * fields, with null-safe comparison for the strings.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class UserInfoBrief implements Parcelable {

    public static final Parcelable.Creator<UserInfoBrief> CREATOR = new UserInfoBriefCreator();

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Changing this sequence requires the same change in createFromParcel, since the two ints
        // or the two strings could swap unnoticed.
        parcel.writeInt(userId);
        parcel.writeString(nickname);
        parcel.writeString(avatarUrl);
        parcel.writeInt(sex);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @SerializedName("user_id")
    public final int userId;
    @SerializedName("nickname")
    public final String nickname;
    @SerializedName("avatar_url")
    public final String avatarUrl;
    /**
     * sex is kept as the raw int from JSON; this class gives its values no meaning.
     */
    @SerializedName("sex")
    public final int sex;

    public UserInfoBrief(int userId, String nickname, String avatarUrl, int sex) {
        this.userId = userId;
        this.nickname = nickname;
        this.avatarUrl = avatarUrl;
        this.sex = sex;
    }
    
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("UserInfoBrief(userId=");
        sb.append(userId);
        sb.append(", nickname=");
        sb.append(nickname);
        sb.append(", avatarUrl=");
        sb.append(avatarUrl);
        sb.append(", sex=");
        return sb.append(sex).append(")").toString();
    }
    
    @Override
    public int hashCode() {
        // Starts from userId and folds each later field in after a multiply by 31; with userId 1,
        // both strings null and sex 0 the result is 31^3 = 29791.
        int result = userId;
        result = result * 31;
        String str = nickname;
        result = (result + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.avatarUrl;
        return (result + (str2 != null ? str2.hashCode() : 0)) * 31 + sex;
    }
    
    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof UserInfoBrief) {
                UserInfoBrief userInfoBrief = (UserInfoBrief) other;
                if (this.userId == userInfoBrief.userId &&
                    Intrinsics.areEqual(this.nickname, userInfoBrief.nickname) &&
                    Intrinsics.areEqual(this.avatarUrl, userInfoBrief.avatarUrl) && this.sex == userInfoBrief.sex) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public static final class UserInfoBriefCreator implements Creator {

        @Override
        public Object createFromParcel(Parcel in) {
            // The readInt calls at either end land on userId and sex because arguments evaluate
            // left to right.
            return new UserInfoBrief(in.readInt(), in.readString(), in.readString(), in.readInt());
        }

        @Override
        public Object[] newArray(int size) {
            return new UserInfoBrief[size];
        }
    }
}
