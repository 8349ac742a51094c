/*
 * Immutable holder of eight integer levels that Gson reads by JSON key and that Android passes
 * between components as a Parcelable. Gson fills fields by key, while writeToParcel and the nested
 * creator depend on a single shared field order. equals, hashCode and toString cover all eight
 * fields, so instances with the same levels compare equal and hash alike.
 */
package app.acl;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class AclFuncAvailableLevelInfo implements Parcelable {
    /**
     * The framework finds this creator under the name CREATOR when unparcelling; it rebuilds
     * instances through the eight-argument constructor.
     */
    public static final Parcelable.Creator<AclFuncAvailableLevelInfo> CREATOR = new AclFuncLevelInfoCreator();
    @SerializedName("chat_text")
    public final int chatTextLevel;
    @SerializedName("chat_video")
    public final int chatVideoLevel;
    @SerializedName("chat_voice")
    public final int chatVoiceLevel;
    @SerializedName("setting_background_video")
    public final int backgroundVideoLevel;
    @SerializedName("feed_publish")
    public final int feedPublishLevel;
    @SerializedName("party_send_message")
    public final int partyTextLevel;
    /**
     * The key "match_video" fills lorsaFenLevel and the key "match_voice" fills videoMatchLevel;
     * keep these pairings when changing the JSON mapping.
     */
    @SerializedName("match_video")
    public final int lorsaFenLevel;
    @SerializedName("match_voice")
    public final int videoMatchLevel;

    /**
     * All levels start at 0, so when Gson builds an instance through this no-argument constructor,
     * any key missing from the JSON leaves its field at 0.
     */
    public AclFuncAvailableLevelInfo() {
        this(0, 0, 0, 0, 0, 0, 0, 0);
    }

    /**
     * The parameter order differs from the field declaration order and is the order writeToParcel
     * writes and createFromParcel reads, so all three must change together.
     */
    public AclFuncAvailableLevelInfo(int chatTextLevel, int chatVoiceLevel, int chatVideoLevel, int partyTextLevel, int backgroundVideoLevel, int videoMatchLevel, int lorsaFenLevel, int feedPublishLevel) {
        this.chatTextLevel = chatTextLevel;
        this.chatVoiceLevel = chatVoiceLevel;
        this.chatVideoLevel = chatVideoLevel;
        this.partyTextLevel = partyTextLevel;
        this.backgroundVideoLevel = backgroundVideoLevel;
        this.videoMatchLevel = videoMatchLevel;
        this.lorsaFenLevel = lorsaFenLevel;
        this.feedPublishLevel = feedPublishLevel;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Reference equality returns true at once; otherwise all eight levels must match, and null
     * fails the instanceof test.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof AclFuncAvailableLevelInfo) && this.chatTextLevel == ((AclFuncAvailableLevelInfo) obj).chatTextLevel && this.chatVoiceLevel == ((AclFuncAvailableLevelInfo) obj).chatVoiceLevel && this.chatVideoLevel == ((AclFuncAvailableLevelInfo) obj).chatVideoLevel && this.partyTextLevel == ((AclFuncAvailableLevelInfo) obj).partyTextLevel && this.backgroundVideoLevel == ((AclFuncAvailableLevelInfo) obj).backgroundVideoLevel && this.lorsaFenLevel == ((AclFuncAvailableLevelInfo) obj).lorsaFenLevel && this.videoMatchLevel == ((AclFuncAvailableLevelInfo) obj).videoMatchLevel && this.feedPublishLevel == ((AclFuncAvailableLevelInfo) obj).feedPublishLevel;
        }
        return true;
    }

    public int hashCode() {
        // Folds the fields in constructor order as h = h * 31 + field, and int overflow wraps
        // silently; for example, lorsaFenLevel = 1 and feedPublishLevel = 2 with the rest 0 gives
        // 1 * 31 + 2 = 33.
        return (((((((((((((this.chatTextLevel * 31) + this.chatVoiceLevel) * 31) + this.chatVideoLevel) * 31) + this.partyTextLevel) * 31) + this.backgroundVideoLevel) * 31) + this.videoMatchLevel) * 31) + this.lorsaFenLevel) * 31) + this.feedPublishLevel;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("AclFuncAvailableLevelInfo(chatTextLevel=");
        builder.append(this.chatTextLevel);
        builder.append(", chatVoiceLevel=");
        builder.append(this.chatVoiceLevel);
        builder.append(", chatVideoLevel=");
        builder.append(this.chatVideoLevel);
        builder.append(", partyTextLevel=");
        builder.append(this.partyTextLevel);
        builder.append(", backgroundVideoLevel=");
        builder.append(this.backgroundVideoLevel);
        builder.append(", videoMatchLevel=");
        builder.append(this.videoMatchLevel);
        builder.append(", lorsaFenLevel=");
        builder.append(this.lorsaFenLevel);
        builder.append(", feedPublishLevel=");
        return builder.append(this.feedPublishLevel).append(")").toString();
    }

    /**
     * Writes the eight ints in constructor-parameter order and ignores the flags argument.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.chatTextLevel);
        parcel.writeInt(this.chatVoiceLevel);
        parcel.writeInt(this.chatVideoLevel);
        parcel.writeInt(this.partyTextLevel);
        parcel.writeInt(this.backgroundVideoLevel);
        parcel.writeInt(this.videoMatchLevel);
        parcel.writeInt(this.lorsaFenLevel);
        parcel.writeInt(this.feedPublishLevel);
    }

    public static final class AclFuncLevelInfoCreator implements Parcelable.Creator<AclFuncAvailableLevelInfo> {
        @Override // android.os.Parcelable.Creator
        public AclFuncAvailableLevelInfo createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so the eight reads bind to the parameters in
            // the order writeToParcel wrote them.
            return new AclFuncAvailableLevelInfo(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt());
        }

        @Override // android.os.Parcelable.Creator
        public AclFuncAvailableLevelInfo[] newArray(int i) {
            return new AclFuncAvailableLevelInfo[i];
        }
    }
}
