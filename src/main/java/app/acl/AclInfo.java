/*
 * Immutable set of twenty-four integer values that Gson reads by JSON key and that Android passes
 * between components as a Parcelable. Its first eight JSON keys are the ones
 * AclFuncAvailableLevelInfo uses, and both types map "match_voice" to a videoMatch field and
 * "match_video" to a lorsaFen field. Serialization follows two independent orders: Gson works by
 * key, while writeToParcel and the nested creator rely on the constructor parameter order. equals
 * and hashCode both use every field, which keeps them consistent.
 */
package app.acl;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class AclInfo implements Parcelable {
    /**
     * The framework finds this creator under the name CREATOR; it delegates to AclInfoCreator,
     * which calls the 24-argument constructor.
     */
    public static final Parcelable.Creator<AclInfo> CREATOR = new AclInfoCreator();
    @SerializedName("chat_text")
    public final int chatText;
    @SerializedName("chat_video")
    public final int chatVideo;
    @SerializedName("chat_voice")
    public final int chatVoice;
    @SerializedName("setting_background_video")
    public final int backgroundVideo;
    @SerializedName("broadcast_jump")
    public final int broadcastJump;
    @SerializedName("check_user_detail")
    public final int checkUserDetail;
    @SerializedName("earn_money_mission")
    public final int earnMoneyMission;
    @SerializedName("enter_party_session")
    public final int enterPartySession;
    @SerializedName("enter_session")
    public final int enterSession;
    @SerializedName("exchange_location")
    public final int exchangeLocation;
    @SerializedName("exchange_wx")
    public final int exchangeWX;
    @SerializedName("feed_publish")
    public final int feedPublish;
    @SerializedName("like_someone")
    public final int likeSomeone;
    @SerializedName("party_send_message")
    public final int partyText;
    @SerializedName("playground_display")
    public final int playgroundDisplay;
    @SerializedName("report")
    public final int report;
    @SerializedName("sayhi")
    public final int sayhi;
    @SerializedName("set_call_price")
    public final int setCallPrice;
    @SerializedName("set_say_hi_msg")
    public final int setSayHiMsg;
    @SerializedName("thumb_up_feed")
    public final int thumbUpFeed;
    /**
     * The key "match_voice" fills videoMatch, the same pairing AclFuncAvailableLevelInfo uses.
     */
    @SerializedName("match_voice")
    public final int videoMatch;
    /**
     * The key "match_video" fills lorsaFen.
     */
    @SerializedName("match_video")
    public final int lorsaFen;
    /**
     * The key "upload_personal_video" fills uploadValvoTor.
     */
    @SerializedName("upload_personal_video")
    public final int uploadValvoTor;
    @SerializedName("we_chat_guide")
    public final int weChatGuide;

    /**
     * Rebuilds an AclInfo from a Parcel that writeToParcel filled; the class is static, so CREATOR
     * can create it without an outer instance.
     */
    public static final class AclInfoCreator implements Parcelable.Creator<AclInfo> {
        @Override // android.os.Parcelable.Creator
        public AclInfo createFromParcel(Parcel parcel) {
            // The 24 reads run left to right and bind to the constructor parameters in the order
            // writeToParcel wrote them; reading a Parcel written with a different field count
            // shifts every later value.
            return new AclInfo(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt());
        }

        @Override // android.os.Parcelable.Creator
        public AclInfo[] newArray(int i) {
            // Returns an array of nulls of the requested length, as the Parcelable contract
            // expects for typed array unparcelling.
            return new AclInfo[i];
        }
    }

    /**
     * The parameter order, not the field declaration order, defines the Parcel layout: chatText
     * through feedPublish come first, then exchangeWX, exchangeLocation, enterSession,
     * enterPartySession, earnMoneyMission, broadcastJump, thumbUpFeed, report, checkUserDetail,
     * sayhi, likeSomeone, playgroundDisplay, setSayHiMsg, setCallPrice, uploadValvoTor and
     * weChatGuide. A new field must go in at the same position here, in writeToParcel, in the
     * creator, and in equals and hashCode.
     */
    public AclInfo(int chatText, int chatVoice, int chatVideo, int partyText, int backgroundVideo, int videoMatch, int lorsaFen, int feedPublish, int exchangeWX, int exchangeLocation, int enterSession, int enterPartySession, int earnMoneyMission, int broadcastJump, int thumbUpFeed, int report, int checkUserDetail, int sayhi, int likeSomeone, int playgroundDisplay, int setSayHiMsg, int setCallPrice, int uploadValvoTor, int weChatGuide) {
        this.chatText = chatText;
        this.chatVoice = chatVoice;
        this.chatVideo = chatVideo;
        this.partyText = partyText;
        this.backgroundVideo = backgroundVideo;
        this.videoMatch = videoMatch;
        this.lorsaFen = lorsaFen;
        this.feedPublish = feedPublish;
        this.exchangeWX = exchangeWX;
        this.exchangeLocation = exchangeLocation;
        this.enterSession = enterSession;
        this.enterPartySession = enterPartySession;
        this.earnMoneyMission = earnMoneyMission;
        this.broadcastJump = broadcastJump;
        this.thumbUpFeed = thumbUpFeed;
        this.report = report;
        this.checkUserDetail = checkUserDetail;
        this.sayhi = sayhi;
        this.likeSomeone = likeSomeone;
        this.playgroundDisplay = playgroundDisplay;
        this.setSayHiMsg = setSayHiMsg;
        this.setCallPrice = setCallPrice;
        this.uploadValvoTor = uploadValvoTor;
        this.weChatGuide = weChatGuide;
    }

    /**
     * Every value starts at 0, so when Gson builds an instance through this constructor, keys
     * absent from the JSON keep that 0.
     */
    public AclInfo() {
        this(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
    }

    /**
     * Returns 0 because the Parcel holds only ints and no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Reference equality returns true at once; otherwise the argument must be an AclInfo whose 24
     * fields all match, and null fails the instanceof test.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof AclInfo) && this.chatText == ((AclInfo) obj).chatText && this.chatVoice == ((AclInfo) obj).chatVoice && this.chatVideo == ((AclInfo) obj).chatVideo && this.partyText == ((AclInfo) obj).partyText && this.backgroundVideo == ((AclInfo) obj).backgroundVideo && this.lorsaFen == ((AclInfo) obj).lorsaFen && this.videoMatch == ((AclInfo) obj).videoMatch && this.feedPublish == ((AclInfo) obj).feedPublish && this.exchangeWX == ((AclInfo) obj).exchangeWX && this.exchangeLocation == ((AclInfo) obj).exchangeLocation && this.enterSession == ((AclInfo) obj).enterSession && this.enterPartySession == ((AclInfo) obj).enterPartySession && this.earnMoneyMission == ((AclInfo) obj).earnMoneyMission && this.broadcastJump == ((AclInfo) obj).broadcastJump && this.thumbUpFeed == ((AclInfo) obj).thumbUpFeed && this.report == ((AclInfo) obj).report && this.checkUserDetail == ((AclInfo) obj).checkUserDetail && this.sayhi == ((AclInfo) obj).sayhi && this.likeSomeone == ((AclInfo) obj).likeSomeone && this.playgroundDisplay == ((AclInfo) obj).playgroundDisplay && this.setSayHiMsg == ((AclInfo) obj).setSayHiMsg && this.setCallPrice == ((AclInfo) obj).setCallPrice && this.uploadValvoTor == ((AclInfo) obj).uploadValvoTor && this.weChatGuide == ((AclInfo) obj).weChatGuide;
        }
        return true;
    }

    public int hashCode() {
        // Folds the fields in constructor order as h = h * 31 + field, and int overflow wraps
        // silently; for example, weChatGuide = 1 alone gives 1, uploadValvoTor = 1 alone gives 31,
        // and both together give 32.
        return (((((((((((((((((((((((((((((((((((((((((((((this.chatText * 31) + this.chatVoice) * 31) + this.chatVideo) * 31) + this.partyText) * 31) + this.backgroundVideo) * 31) + this.videoMatch) * 31) + this.lorsaFen) * 31) + this.feedPublish) * 31) + this.exchangeWX) * 31) + this.exchangeLocation) * 31) + this.enterSession) * 31) + this.enterPartySession) * 31) + this.earnMoneyMission) * 31) + this.broadcastJump) * 31) + this.thumbUpFeed) * 31) + this.report) * 31) + this.checkUserDetail) * 31) + this.sayhi) * 31) + this.likeSomeone) * 31) + this.playgroundDisplay) * 31) + this.setSayHiMsg) * 31) + this.setCallPrice) * 31) + this.uploadValvoTor) * 31) + this.weChatGuide;
    }

    /**
     * Lists all 24 fields by their Java names in constructor order, not by their JSON keys.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder("AclInfo(chatText=");
        builder.append(this.chatText);
        builder.append(", chatVoice=");
        builder.append(this.chatVoice);
        builder.append(", chatVideo=");
        builder.append(this.chatVideo);
        builder.append(", partyText=");
        builder.append(this.partyText);
        builder.append(", backgroundVideo=");
        builder.append(this.backgroundVideo);
        builder.append(", videoMatch=");
        builder.append(this.videoMatch);
        builder.append(", lorsaFen=");
        builder.append(this.lorsaFen);
        builder.append(", feedPublish=");
        builder.append(this.feedPublish);
        builder.append(", exchangeWX=");
        builder.append(this.exchangeWX);
        builder.append(", exchangeLocation=");
        builder.append(this.exchangeLocation);
        builder.append(", enterSession=");
        builder.append(this.enterSession);
        builder.append(", enterPartySession=");
        builder.append(this.enterPartySession);
        builder.append(", earnMoneyMission=");
        builder.append(this.earnMoneyMission);
        builder.append(", broadcastJump=");
        builder.append(this.broadcastJump);
        builder.append(", thumbUpFeed=");
        builder.append(this.thumbUpFeed);
        builder.append(", report=");
        builder.append(this.report);
        builder.append(", checkUserDetail=");
        builder.append(this.checkUserDetail);
        builder.append(", sayhi=");
        builder.append(this.sayhi);
        builder.append(", likeSomeone=");
        builder.append(this.likeSomeone);
        builder.append(", playgroundDisplay=");
        builder.append(this.playgroundDisplay);
        builder.append(", setSayHiMsg=");
        builder.append(this.setSayHiMsg);
        builder.append(", setCallPrice=");
        builder.append(this.setCallPrice);
        builder.append(", uploadValvoTor=");
        builder.append(this.uploadValvoTor);
        builder.append(", weChatGuide=");
        return builder.append(this.weChatGuide).append(")").toString();
    }

    /**
     * Writes all 24 ints in constructor-parameter order and ignores the flags argument; the
     * creator reads them back in the same sequence.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.chatText);
        parcel.writeInt(this.chatVoice);
        parcel.writeInt(this.chatVideo);
        parcel.writeInt(this.partyText);
        parcel.writeInt(this.backgroundVideo);
        parcel.writeInt(this.videoMatch);
        parcel.writeInt(this.lorsaFen);
        parcel.writeInt(this.feedPublish);
        parcel.writeInt(this.exchangeWX);
        parcel.writeInt(this.exchangeLocation);
        parcel.writeInt(this.enterSession);
        parcel.writeInt(this.enterPartySession);
        parcel.writeInt(this.earnMoneyMission);
        parcel.writeInt(this.broadcastJump);
        parcel.writeInt(this.thumbUpFeed);
        parcel.writeInt(this.report);
        parcel.writeInt(this.checkUserDetail);
        parcel.writeInt(this.sayhi);
        parcel.writeInt(this.likeSomeone);
        parcel.writeInt(this.playgroundDisplay);
        parcel.writeInt(this.setSayHiMsg);
        parcel.writeInt(this.setCallPrice);
        parcel.writeInt(this.uploadValvoTor);
        parcel.writeInt(this.weChatGuide);
    }
}
