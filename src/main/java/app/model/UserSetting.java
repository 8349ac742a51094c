/*
 * Holds one user's call pricing and two feature switches, keyed by a user id, mapped from JSON and
 * parceled. The parcel layout is the id as a long, then four price ints, then both booleans as
 * ints 1 or 0, and CREATOR reads them back in that order. A second constructor lets callers
 * replace any field after the id with a default of 0 or false by setting mask bits. Equality and
 * hashing cover all seven fields.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class UserSetting implements Parcelable {

    @SerializedName("user_id")
    public final long userId;
    @SerializedName("video_price")
    public final int videoPrice;
    @SerializedName("voice_price")
    public final int voicePrice;
    @SerializedName("real_video_price")
    public final int realVideoPrice;
    @SerializedName("real_voice_price")
    public final int realVoicePrice;
    @SerializedName("is_messenger_enabled")
    public final boolean messengerEnabled;
    @SerializedName("is_match_local_enabled")
    public final boolean matchLocalEnabled;

    public UserSetting(long userId, int videoPrice, int voicePrice, int realVideoPrice, int realVoicePrice, boolean messengerEnable, boolean matchLocalEnable) {
        this.userId = userId;
        this.videoPrice = videoPrice;
        this.voicePrice = voicePrice;
        this.realVideoPrice = realVideoPrice;
        this.realVoicePrice = realVoicePrice;
        this.messengerEnabled = messengerEnable;
        this.matchLocalEnabled = matchLocalEnable;
    }

    // Each set bit of defaultsMask (2 up to 0x40) replaces the matching argument after userId with its default.
    public UserSetting(long userId, int videoPrice, int voicePrice, int realVideoPrice, int realVoicePrice, boolean messengerEnable, boolean matchLocalEnable, int defaultsMask) {
        // Example: a mask of 0x22 forces videoPrice to 0 and messengerEnabled to false while the
        // other arguments pass through. Bit 1 is not checked, and userId is always taken as given.
        this.userId = userId;
        this.videoPrice = (defaultsMask & 2) != 0 ? 0 : videoPrice;
        this.voicePrice = (defaultsMask & 4) != 0 ? 0 : voicePrice;
        this.realVideoPrice = (defaultsMask & 8) != 0 ? 0 : realVideoPrice;
        this.realVoicePrice = (defaultsMask & 0x10) != 0 ? 0 : realVoicePrice;
        this.messengerEnabled = (defaultsMask & 0x20) != 0 ? false : messengerEnable;
        this.matchLocalEnabled = (defaultsMask & 0x40) != 0 ? false : matchLocalEnable;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof UserSetting) {
                UserSetting that = (UserSetting) o;
                if (this.userId == that.userId && this.videoPrice == that.videoPrice && this.voicePrice == that.voicePrice && this.realVideoPrice == that.realVideoPrice && this.realVoicePrice == that.realVoicePrice && this.messengerEnabled == that.messengerEnabled && this.matchLocalEnabled == that.matchLocalEnabled) {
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
        // Long.hashCode folds the 64-bit id into an int by XORing the upper half with the lower
        // half.
        int result = Long.hashCode(this.userId);
        // Worked case: userId 1 with every price 0 and both flags false gives 1 * 31^6 =
        // 887503681. Larger values wrap around in int arithmetic without error.
        result = (((((result * 31 + this.videoPrice) * 31 + this.voicePrice) * 31 + this.realVideoPrice) * 31 + this.realVoicePrice) * 31 + (this.messengerEnabled ? 1 : 0)) * 31 + (this.matchLocalEnabled ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("UserSetting(userId=");
        sb.append(this.userId);
        sb.append(", videoPrice=");
        sb.append(this.videoPrice);
        sb.append(", voicePrice=");
        sb.append(this.voicePrice);
        sb.append(", realVideoPrice=");
        sb.append(this.realVideoPrice);
        sb.append(", realVoicePrice=");
        sb.append(this.realVoicePrice);
        sb.append(", messengerEnable=");
        sb.append(this.messengerEnabled);
        sb.append(", matchLocalEnable=");
        sb.append(this.matchLocalEnabled);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.userId);
        dest.writeInt(this.videoPrice);
        dest.writeInt(this.voicePrice);
        dest.writeInt(this.realVideoPrice);
        dest.writeInt(this.realVoicePrice);
        // Each flag is stored as int 1 or 0; on read, any nonzero int counts as true.
        dest.writeInt(this.messengerEnabled ? 1 : 0);
        dest.writeInt(this.matchLocalEnabled ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserSetting> CREATOR = new CreatorImpl();

    public static final class CreatorImpl implements Creator<UserSetting> {

        @Override
        public UserSetting createFromParcel(Parcel source) {
            // Arguments are evaluated left to right, so the long and six ints are consumed in
            // exactly the order writeToParcel produced them. Swapping two prices in either method
            // would silently exchange their values.
            return new UserSetting(source.readLong(), source.readInt(), source.readInt(), source.readInt(), source.readInt(), source.readInt() != 0, source.readInt() != 0);
        }

        @Override
        public UserSetting[] newArray(int size) {
            return new UserSetting[size];
        }
    }
}
