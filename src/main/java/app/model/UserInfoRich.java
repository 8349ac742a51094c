/*
 * Holds one user's full profile as a value object. Gson fills the public final fields from the
 * JSON keys named in @SerializedName, and the Parcelable code carries the same values between
 * Android components. writeToParcel and the nested UserInfoCreator must stay in lockstep: they
 * write and read every field in one fixed order, with a 1/0 presence flag ahead of the nullable
 * lists, the settings object and the map. equals and hashCode cover all 49 fields. copy builds a
 * changed instance from a source and two bit masks, and toUserInfo converts the profile to
 * UserInfo.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * Every field is final and assigned once in the constructor, so changing a value means building a
 * new instance through the constructor or copy.
 */
public final class UserInfoRich implements Parcelable {

  /**
   * Android looks up this static field named CREATOR to rebuild instances that writeToParcel
   * flattened; its read order defines half of the parcel format.
   */
  public static final Parcelable.Creator<UserInfoRich> CREATOR = new UserInfoCreator();

  @SerializedName("user_id")
  public final long userId;
  @SerializedName("nickname")
  public final String nickname;
  @SerializedName("avatar_url")
  public final String avatarUrl;
  /**
   * isMale treats only the value 1 as male; no other value is interpreted anywhere in this class.
   */
  @SerializedName("sex")
  public final int sex;
  @SerializedName("age")
  public final int age;
  /**
   * Like every boolean here, this travels through the Parcel as the int 1 or 0 and is read back as
   * true for any nonzero int.
   */
  @SerializedName("is_like")
  public final boolean isLike;
  @SerializedName("is_vip")
  public final boolean isVip;
  @SerializedName("is_friend")
  public final boolean isFriend;
  @SerializedName("is_say_hi")
  public final boolean isSayHi;
  @SerializedName("is_contact")
  public final boolean isContact;
  /**
   * An int code kept as received and passed unchanged to UserInfo by toUserInfo; this class gives
   * its values no meaning.
   */
  @SerializedName("say_hi_status")
  public final int sayHiStatus;
  @SerializedName("online")
  public final boolean online;
  @SerializedName("is_calling")
  public final boolean isCalling;
  /**
   * distance, weight and height stay strings exactly as received; nothing here parses them or
   * handles units.
   */
  @SerializedName("distance")
  public final String distance;
  @SerializedName("weight")
  public final String weight;
  @SerializedName("height")
  public final String height;
  @SerializedName("facebook")
  public final String facebook;
  @SerializedName("phone")
  public final String phone;
  @SerializedName("whatsapp")
  public final String whatsapp;
  @SerializedName("region")
  public final String region;
  @SerializedName("education")
  public final String education;
  @SerializedName("occupation")
  public final String occupation;
  @SerializedName("about")
  public final String about;
  @SerializedName("astrology")
  public final String   astrology;
  /** 感情(情感)状态 */
  @SerializedName("relationship_status")
  public final String   relationshipStatus;
  /** 年收入 */
  @SerializedName("annual_income")
  public final String   annualIncome;
  /**
   * A single free-form string, separate from the structured interestList further down.
   */
  @SerializedName("interests")
  public final String   interests;
  /**
   * toString prints this value under the label meetGirlsFor.
   */
  @SerializedName("impressions")
  public final String   impressions;
  @SerializedName("is_human")
  public final boolean    isHuman;
  @SerializedName("slogan")
  public final String   slogan;
  @SerializedName("job")
  public final String job;
  /**
   * The six flags from isHumanAuth to isBan are parceled consecutively as ints, so
   * createFromParcel must read them in the same order.
   */
  @SerializedName("is_human_auth")
  public final boolean    isHumanAuth;
  @SerializedName("is_name_auth")
  public final boolean    isNameAuth;
  @SerializedName("is_mobile_auth")
  public final boolean    isMobileAuth;
  @SerializedName("is_alipay_auth")
  public final boolean    isAlipayAuth;
  @SerializedName("is_avatar_auth")
  public final boolean    isAvatarAuth;
  @SerializedName("is_ban")
  public final boolean isBan;
  /** 语音签名的URL */
  @SerializedName("voice_slogan_url")
  public final String voiceSloganUrl;
  /** 语音签名播放长度 */
  @SerializedName("voice_slogan_time")
  public final int voiceSloganTime;
  /** 情感问答 */
  @SerializedName("love_answer_list")
  public final List<EmotionalQAInDetail> loveAnswerList;
  /**
   * Nullable. The parcel code writes a presence flag, so null survives a round trip as null and an
   * empty list comes back as an empty list.
   */
  @SerializedName("interest_list")
  public final List<Hobby> interestList;
  /** 标签 */
  @SerializedName("tag_list")
  public final List<String> tagList;
  /**
   * Nullable. It is parceled behind a 1/0 flag and delegates to UserSetting's own writeToParcel
   * and CREATOR.
   */
  @SerializedName("settings")
  public final UserSetting settings;
  @SerializedName("wealth_level")
  public final int wealthLevel;
  /** 魅力等级 */
  @SerializedName("charm_level")
  public final int charmLevel;

  /**
   * Nullable string map, passed through to UserInfo by toUserInfo. It is parceled as a count
   * followed by key/value pairs.
   */
  @SerializedName("more_info")
  public final Map<String,String> moreInfo;
  /** 是否显示 coin 图标 */
  @SerializedName("show_coin_icon")
  public final boolean showCoinIcon;
  /** 备注 **/
  @SerializedName("comment")
  public final String comment;
  /** 动态背景的视频 */
  @SerializedName("video_background_url")
  public final String videoBackgroundUrl;

  /**
   * Stores every argument as given, with no null checks, defaults or copies. A list or map passed
   * in is shared with the caller, so later changes to it show up in this object and in its
   * hashCode.
   */
  public UserInfoRich(long userId, String nickname, String avatarUrl, int sex, int age, boolean isLike, boolean isVip,
      boolean isFriend, boolean isSayHi, boolean isContact, int sayHiStatus, boolean online,
      boolean isCalling, String distance, String weight, String height, String facebook,
      String phone, String whatsapp, String region, String education, String occupation,
      String about, String astrology, String relationshipStatus, String annualIncome,
      String interests, String impressions, boolean isHuman, String slogan, String job,
      boolean isHumanAuth, boolean isNameAuth, boolean isMobileAuth, boolean isAlipayAuth,
      boolean isAvatarAuth, boolean isBan, String voiceSloganUrl, int voiceSloganTime,
      List<EmotionalQAInDetail> loveAnswerList, List<Hobby> interestList, List<String> tagList,
      UserSetting settings, int wealthLevel, int charmLevel, Map<String, String> moreInfo,
      boolean showCoinIcon, String comment, String videoBackgroundUrl) {
    this.userId = userId;
    this.nickname = nickname;
    this.avatarUrl = avatarUrl;
    this.sex = sex;
    this.age = age;
    this.isLike = isLike;
    this.isVip = isVip;
    this.isFriend = isFriend;
    this.isSayHi = isSayHi;
    this.isContact = isContact;
    this.sayHiStatus = sayHiStatus;
    this.online = online;
    this.isCalling = isCalling;
    this.distance = distance;
    this.weight = weight;
    this.height = height;
    this.facebook = facebook;
    this.phone = phone;
    this.whatsapp = whatsapp;
    this.region = region;
    this.education = education;
    this.occupation = occupation;
    this.about = about;
    this.astrology = astrology;
    this.relationshipStatus = relationshipStatus;
    this.annualIncome = annualIncome;
    this.interests = interests;
    this.impressions = impressions;
    this.isHuman = isHuman;
    this.slogan = slogan;
    this.job = job;
    this.isHumanAuth = isHumanAuth;
    this.isNameAuth = isNameAuth;
    this.isMobileAuth = isMobileAuth;
    this.isAlipayAuth = isAlipayAuth;
    this.isAvatarAuth = isAvatarAuth;
    this.isBan = isBan;
    this.voiceSloganUrl = voiceSloganUrl;
    this.voiceSloganTime = voiceSloganTime;
    this.loveAnswerList = loveAnswerList;
    this.interestList = interestList;
    this.tagList = tagList;
    this.settings = settings;
    this.wealthLevel = wealthLevel;
    this.charmLevel = charmLevel;
    this.moreInfo = moreInfo;
    this.showCoinIcon = showCoinIcon;
    this.comment = comment;
    this.videoBackgroundUrl = videoBackgroundUrl;
  }

  /** 有备注时显示备注，否则显示昵称 */
  public final String getDisplayName() {
    // An empty comment counts as absent. For example, comment "" with nickname "Ann" gives "Ann",
    // and a null comment with a null nickname gives null.
    return this.comment != null && !this.comment.isEmpty() ? comment : nickname;
  }

  public final boolean isMale() {
    // Only 1 returns true; 0, 2 or any other code returns false.
    return this.sex == 1;
  }

  /**
   * Carries userId, nickname, avatar, sex, age, the relation flags, sayHiStatus, height, distance,
   * online, moreInfo and comment into UserInfo. Every other UserInfo parameter gets null, false, 0
   * or the two fixed trailing ints. Fields such as weight, region, the lists, the auth flags and
   * the levels are not carried over.
   */
  public final UserInfo toUserInfo() {
    // The arguments follow UserInfo's constructor order, not this class's field order: here height
    // comes before distance. Reordering them to match this class would swap the two values.
    return new UserInfo(userId, nickname, avatarUrl, sex, age, isLike, isVip, isFriend, isSayHi, isContact, sayHiStatus, height, distance, online, false, null, moreInfo, null, null, null, null, null, null, false, false, false, false, null, 0, null, false, 0, 0, comment, null, null, -81920, 13);
  }

  public String toString() {
    StringBuilder via = new StringBuilder();
    // Prints only a subset of fields. interests is labelled interest and impressions meetGirlsFor,
    // and phone, the social handles, the lists, settings and moreInfo are left out.
    via.append("UserInfoRich(userId=").append(this.userId).append(", nickname='").append(this.nickname).append("', avatarUrl='").append(this.avatarUrl).append("', sex=").append(this.sex).append(", age=").append(this.age).append(", isLike=").append(this.isLike).append(", isSayHi=").append(this.isSayHi).append(", online=").append(this.online).append(", weight=").append(this.weight).append(", height=").append(this.height).append(", region=").append(this.region).append(", education=").append(this.education).append(", occupation=").append(this.occupation).append(", about=").append(this.about).append(", interest=").append(this.interests).append(", meetGirlsFor=");
    via.append(this.impressions).append(')');
    return via.toString();
  }

  /**
   * mask 对应位为 1 时沿用 source 的值；为 0 时取传入参数，
   * 但 distance、facebook、phone、whatsapp、region、about、interests、impressions、job、
   * voiceSloganUrl、各列表、settings、moreInfo、comment、videoBackgroundUrl 取 null。
   */
  public static UserInfoRich copy(UserInfoRich source, long userId, String nickname, String avatarUrl, int sex, int age,
      boolean isLike, boolean isVip, boolean isFriend, boolean isSayHi, boolean isContact,
      int sayHiStatus, boolean online, boolean isCalling, String distance, String weight,
      String height, String facebook, String phone, String whatsapp, String region, String education,
      String occupation, String about, String astrology, String relationshipStatus,
      String annualIncome, String interests, String impressions, boolean isHuman, String slogan,
      String job, boolean isHumanAuth, boolean isNameAuth, boolean isMobileAuth,
      boolean isAlipayAuth, boolean isAvatarAuth, boolean isBan, String voiceSloganUrl,
      int voiceSloganTime, List loveAnswerList, List interestList, List tagList,
      UserSetting settings, int wealthLevel, int charmLevel, Map moreInfo, boolean showCoinIcon,
      String comment, String videoBackgroundUrl, int mask1, int mask2) {
    // Each field takes the source value when its mask bit is set and the argument otherwise. mask1
    // covers the first 32 fields, userId through isHumanAuth, and mask2 the last 17, isNameAuth
    // through videoBackgroundUrl. For example, mask1 = 3 and mask2 = 0 keep source.userId and
    // source.nickname and take every other field from the arguments, or null where the method
    // comment says so.
    long retUserId = ((mask1 & 1) != 0) ? source.userId : userId;
    String retNickname = ((mask1 & 2) != 0) ? source.nickname : nickname;
    String retAvatarUrl = ((mask1 & 4) != 0) ? source.avatarUrl : avatarUrl;
    int retSex = ((mask1 & 8) != 0) ? source.sex : sex;
    int retAge = ((mask1 & 16) != 0) ? source.age : age;
    boolean retIsLike = ((mask1 & 32) != 0) ? source.isLike : isLike;
    boolean retIsVip = ((mask1 & 64) != 0) ? source.isVip : isVip;
    boolean retIsFriend = ((mask1 & 128) != 0) ? source.isFriend : isFriend;
    boolean retIsSayHi = ((mask1 & 256) != 0) ? source.isSayHi : isSayHi;
    boolean retIsContact = ((mask1 & 512) != 0) ? source.isContact : isContact;
    int retSayHiStatus = ((mask1 & 1024) != 0) ? source.sayHiStatus : sayHiStatus;
    boolean retOnline = ((mask1 & 2048) != 0) ? source.online : online;
    boolean retIsCalling = ((mask1 & 4096) != 0) ? source.isCalling : isCalling;
    String retDistance = ((mask1 & 8192) != 0) ? source.distance : null;
    String retWeight = ((mask1 & 16384) != 0) ? source.weight : weight;
    String retHeight = ((mask1 & 32768) != 0) ? source.height : height;
    String retFacebook = ((mask1 & 65536) != 0) ? source.facebook : null;
    String retPhone = ((mask1 & 131072) != 0) ? source.phone : null;
    String retWhatsapp = ((mask1 & 262144) != 0) ? source.whatsapp : null;
    String retRegion = ((mask1 & 524288) != 0) ? source.region : null;
    String retEducation = ((mask1 & 1048576) != 0) ? source.education : education;
    String retOccupation = ((mask1 & 2097152) != 0) ? source.occupation : occupation;
    String retAbout = ((mask1 & 4194304) != 0) ? source.about : null;
    String retAstrology = ((mask1 & 8388608) != 0) ? source.astrology : astrology;
    String retRelationshipStatus = ((mask1 & 16777216) != 0) ? source.relationshipStatus
        : relationshipStatus;
    String retAnnualIncome = ((mask1 & 33554432) != 0) ? source.annualIncome : annualIncome;
    String retInterests = ((mask1 & 67108864) != 0) ? source.interests : null;
    String retImpressions = ((mask1 & 134217728) != 0) ? source.impressions : null;
    boolean retIsHuman = ((mask1 & 268435456) != 0) ? source.isHuman : isHuman;
    String retSlogan = ((mask1 & 536870912) != 0) ? source.slogan : slogan;
    String retJob = ((1073741824 & mask1) != 0) ? source.job : null;
    // The isHumanAuth bit is the int sign bit, so any negative mask1 keeps source.isHumanAuth.
    // mask1 = -1 keeps all 32 mask1 fields from source.
    boolean retIsHumanAuth = ((-2147483648 & mask1) != 0) ? source.isHumanAuth : isHumanAuth;
    // Bit numbering restarts at 1 in mask2, beginning with isNameAuth.
    boolean retIsNameAuth = ((mask2 & 1) != 0) ? source.isNameAuth : isNameAuth;
    boolean retIsMobileAuth = ((mask2 & 2) != 0) ? source.isMobileAuth : isMobileAuth;
    boolean retIsAlipayAuth = ((mask2 & 4) != 0) ? source.isAlipayAuth : isAlipayAuth;
    boolean retIsAvatarAuth = ((mask2 & 8) != 0) ? source.isAvatarAuth : isAvatarAuth;
    boolean retIsBan = ((mask2 & 16) != 0) ? source.isBan : isBan;
    String retVoiceSloganUrl = ((mask2 & 32) != 0) ? source.voiceSloganUrl : null;
    int retVoiceSloganTime = ((mask2 & 64) != 0) ? source.voiceSloganTime : voiceSloganTime;
    List retLoveAnswerList = ((mask2 & 128) != 0) ? source.loveAnswerList : null;
    List retInterestList = ((mask2 & 256) != 0) ? source.interestList : null;
    List retTagList = ((mask2 & 512) != 0) ? source.tagList : null;
    UserSetting retSettings = ((mask2 & 1024) != 0) ? source.settings : null;
    int retWealthLevel = ((mask2 & 2048) != 0) ? source.wealthLevel : wealthLevel;
    int retCharmLevel = ((mask2 & 4096) != 0) ? source.charmLevel : charmLevel;
    Map retMoreInfo = ((mask2 & 8192) != 0) ? source.moreInfo : null;
    boolean retShowCoinIcon = ((mask2 & 16384) != 0) ? source.showCoinIcon : showCoinIcon;
    String retComment = ((mask2 & 32768) != 0) ? source.comment : null;
    // 65536 is the highest mask2 bit tested; higher bits have no effect.
    String retVideoBackgroundUrl = ((mask2 & 65536) != 0) ? source.videoBackgroundUrl : null;
    // The result is a new instance, but lists, the map and settings taken from source are the same
    // objects, not copies.
    return new UserInfoRich(retUserId, retNickname, retAvatarUrl, retSex, retAge, retIsLike,
        retIsVip, retIsFriend, retIsSayHi, retIsContact, retSayHiStatus, retOnline, retIsCalling,
        retDistance, retWeight, retHeight, retFacebook, retPhone, retWhatsapp, retRegion,
        retEducation, retOccupation, retAbout, retAstrology, retRelationshipStatus, retAnnualIncome,
        retInterests, retImpressions, retIsHuman, retSlogan, retJob, retIsHumanAuth, retIsNameAuth,
        retIsMobileAuth, retIsAlipayAuth, retIsAvatarAuth, retIsBan, retVoiceSloganUrl,
        retVoiceSloganTime, retLoveAnswerList, retInterestList, retTagList, retSettings,
        retWealthLevel, retCharmLevel, retMoreInfo, retShowCoinIcon, retComment,
        retVideoBackgroundUrl);
  }

  public int describeContents() {
    // 0 tells Android that the flattened content holds no file descriptors.
    return 0;
  }

  /**
   * The write order below is the parcel format. createFromParcel reads the same fields in the same
   * order, so adding, removing or reordering a field needs the matching change there, or every
   * later read lands on the wrong value. Nested objects are written with flags 0 whatever i holds.
   */
  public void writeToParcel(Parcel parcel, int i) {
    parcel.writeLong(this.userId);
    parcel.writeString(this.nickname);
    parcel.writeString(this.avatarUrl);
    parcel.writeInt(this.sex);
    parcel.writeInt(this.age);
    // Booleans go out as the int 1 or 0, since this code writes every flag through writeInt.
    parcel.writeInt(this.isLike ? 1 : 0);
    parcel.writeInt(this.isVip ? 1 : 0);
    parcel.writeInt(this.isFriend ? 1 : 0);
    parcel.writeInt(this.isSayHi ? 1 : 0);
    parcel.writeInt(this.isContact ? 1 : 0);
    parcel.writeInt(this.sayHiStatus);
    parcel.writeInt(this.online ? 1 : 0);
    parcel.writeInt(this.isCalling ? 1 : 0);
    parcel.writeString(this.distance);
    parcel.writeString(this.weight);
    parcel.writeString(this.height);
    parcel.writeString(this.facebook);
    parcel.writeString(this.phone);
    parcel.writeString(this.whatsapp);
    parcel.writeString(this.region);
    parcel.writeString(this.education);
    parcel.writeString(this.occupation);
    parcel.writeString(this.about);
    parcel.writeString(this.astrology);
    parcel.writeString(this.relationshipStatus);
    parcel.writeString(this.annualIncome);
    parcel.writeString(this.interests);
    parcel.writeString(this.impressions);
    parcel.writeInt(this.isHuman ? 1 : 0);
    parcel.writeString(this.slogan);
    parcel.writeString(this.job);
    parcel.writeInt(this.isHumanAuth ? 1 : 0);
    parcel.writeInt(this.isNameAuth ? 1 : 0);
    parcel.writeInt(this.isMobileAuth ? 1 : 0);
    parcel.writeInt(this.isAlipayAuth ? 1 : 0);
    parcel.writeInt(this.isAvatarAuth ? 1 : 0);
    parcel.writeInt(this.isBan ? 1 : 0);
    parcel.writeString(this.voiceSloganUrl);
    parcel.writeInt(this.voiceSloganTime);
    // Null and empty are kept apart. Null writes only the flag 0, while an empty list writes 1 and
    // then size 0. A two-element list writes 1, 2, then each element's own fields.
    List<EmotionalQAInDetail> list = this.loveAnswerList;
    if (list != null) {
      parcel.writeInt(1);
      parcel.writeInt(list.size());
      for (EmotionalQAInDetail emotionalQAInDetail : list) {
        // Each element writes its fields inline with no per-element marker, so
        // EmotionalQAInDetail.CREATOR must consume exactly what this writes.
        emotionalQAInDetail.writeToParcel(parcel, 0);
      }
    } else {
      parcel.writeInt(0);
    }
    List<Hobby> list2 = this.interestList;
    if (list2 != null) {
      parcel.writeInt(1);
      parcel.writeInt(list2.size());
      for (Hobby hobby : list2) {
        hobby.writeToParcel(parcel, 0);
      }
    } else {
      parcel.writeInt(0);
    }
    // writeStringList encodes null itself as a length of -1, so no separate flag precedes it.
    // createStringArrayList returns null for that length on the read side.
    parcel.writeStringList(this.tagList);
    UserSetting userSetting = this.settings;
    // Same flag scheme as the lists: 0 alone for null, otherwise 1 followed by the settings' own
    // fields.
    if (userSetting != null) {
      parcel.writeInt(1);
      userSetting.writeToParcel(parcel, 0);
    } else {
      parcel.writeInt(0);
    }
    parcel.writeInt(this.wealthLevel);
    parcel.writeInt(this.charmLevel);
    Map<String, String> map = this.moreInfo;
    if (map != null) {
      parcel.writeInt(1);
      // The count comes first so the reader knows how many key/value pairs to read. For example, a
      // map {a=1} writes 1, 1, "a", "1".
      parcel.writeInt(map.size());
      for (Map.Entry<String, String> entry : map.entrySet()) {
        parcel.writeString(entry.getKey());
        parcel.writeString(entry.getValue());
      }
    } else {
      parcel.writeInt(0);
    }
    // These last three values are read inline as the final constructor arguments in
    // createFromParcel.
    parcel.writeInt(this.showCoinIcon ? 1 : 0);
    parcel.writeString(this.comment);
    parcel.writeString(this.videoBackgroundUrl);
  }

  public int hashCode() {
    // Starts from the userId hash and, for each later field in declaration order, multiplies by 31
    // and adds that field's hash. null counts as 0 and a boolean as 1 or 0, and int overflow
    // wraps. Example: userId 5 gives 5, and a null nickname then gives 5*31+0 = 155.
    int result = Long.hashCode(this.userId);
    result = result * 31 + (this.nickname != null ? this.nickname.hashCode() : 0);
    result = result * 31 + (this.avatarUrl != null ? this.avatarUrl.hashCode() : 0);
    result = result * 31 + this.sex;
    result = result * 31 + this.age;
    result = result * 31 + (this.isLike ? 1 : 0);
    result = result * 31 + (this.isVip ? 1 : 0);
    result = result * 31 + (this.isFriend ? 1 : 0);
    result = result * 31 + (this.isSayHi ? 1 : 0);
    result = result * 31 + (this.isContact ? 1 : 0);
    result = result * 31 + this.sayHiStatus;
    result = result * 31 + (this.online ? 1 : 0);
    result = result * 31 + (this.isCalling ? 1 : 0);
    result = result * 31 + (this.distance != null ? this.distance.hashCode() : 0);
    result = result * 31 + (this.weight != null ? this.weight.hashCode() : 0);
    result = result * 31 + (this.height != null ? this.height.hashCode() : 0);
    result = result * 31 + (this.facebook != null ? this.facebook.hashCode() : 0);
    result = result * 31 + (this.phone != null ? this.phone.hashCode() : 0);
    result = result * 31 + (this.whatsapp != null ? this.whatsapp.hashCode() : 0);
    result = result * 31 + (this.region != null ? this.region.hashCode() : 0);
    result = result * 31 + (this.education != null ? this.education.hashCode() : 0);
    result = result * 31 + (this.occupation != null ? this.occupation.hashCode() : 0);
    result = result * 31 + (this.about != null ? this.about.hashCode() : 0);
    result = result * 31 + (this.astrology != null ? this.astrology.hashCode() : 0);
    result = result * 31 + (this.relationshipStatus != null ? this.relationshipStatus.hashCode() : 0);
    result = result * 31 + (this.annualIncome != null ? this.annualIncome.hashCode() : 0);
    result = result * 31 + (this.interests != null ? this.interests.hashCode() : 0);
    result = result * 31 + (this.impressions != null ? this.impressions.hashCode() : 0);
    result = result * 31 + (this.isHuman ? 1 : 0);
    result = result * 31 + (this.slogan != null ? this.slogan.hashCode() : 0);
    result = result * 31 + (this.job != null ? this.job.hashCode() : 0);
    result = result * 31 + (this.isHumanAuth ? 1 : 0);
    result = result * 31 + (this.isNameAuth ? 1 : 0);
    result = result * 31 + (this.isMobileAuth ? 1 : 0);
    result = result * 31 + (this.isAlipayAuth ? 1 : 0);
    result = result * 31 + (this.isAvatarAuth ? 1 : 0);
    result = result * 31 + (this.isBan ? 1 : 0);
    result = result * 31 + (this.voiceSloganUrl != null ? this.voiceSloganUrl.hashCode() : 0);
    result = result * 31 + this.voiceSloganTime;
    // List, map and settings hashes come from their contents, so changing a shared list after
    // storing this object in a hash-based collection changes its hash.
    result = result * 31 + (this.loveAnswerList != null ? this.loveAnswerList.hashCode() : 0);
    result = result * 31 + (this.interestList != null ? this.interestList.hashCode() : 0);
    result = result * 31 + (this.tagList != null ? this.tagList.hashCode() : 0);
    result = result * 31 + (this.settings != null ? this.settings.hashCode() : 0);
    result = result * 31 + this.wealthLevel;
    result = result * 31 + this.charmLevel;
    result = result * 31 + (this.moreInfo != null ? this.moreInfo.hashCode() : 0);
    result = result * 31 + (this.showCoinIcon ? 1 : 0);
    result = result * 31 + (this.comment != null ? this.comment.hashCode() : 0);
    result = result * 31 + (this.videoBackgroundUrl != null ? this.videoBackgroundUrl.hashCode() : 0);
    return result;
  }

  public boolean equals(Object other) {
    // The same reference returns true at once. Otherwise the other object must be a UserInfoRich
    // whose every field matches. Intrinsics.areEqual treats two nulls as equal and otherwise calls
    // equals, so lists, the map and settings compare by content.
    if (this != other) {
      if (other instanceof UserInfoRich) {
        UserInfoRich userInfoRich = (UserInfoRich) other;
        if (this.userId == userInfoRich.userId
            && Intrinsics.areEqual(this.nickname, userInfoRich.nickname)
            && Intrinsics.areEqual(this.avatarUrl, userInfoRich.avatarUrl)
            && this.sex == userInfoRich.sex && this.age == userInfoRich.age
            && this.isLike == userInfoRich.isLike && this.isVip == userInfoRich.isVip
            && this.isFriend == userInfoRich.isFriend && this.isSayHi == userInfoRich.isSayHi
            && this.isContact == userInfoRich.isContact && this.sayHiStatus == userInfoRich.sayHiStatus
            && this.online == userInfoRich.online && this.isCalling == userInfoRich.isCalling
            && Intrinsics.areEqual(this.distance, userInfoRich.distance)
            && Intrinsics.areEqual(this.weight, userInfoRich.weight)
            && Intrinsics.areEqual(this.height, userInfoRich.height)
            && Intrinsics.areEqual(this.facebook, userInfoRich.facebook)
            && Intrinsics.areEqual(this.phone, userInfoRich.phone)
            && Intrinsics.areEqual(this.whatsapp, userInfoRich.whatsapp)
            && Intrinsics.areEqual(this.region, userInfoRich.region)
            && Intrinsics.areEqual(this.education, userInfoRich.education)
            && Intrinsics.areEqual(this.occupation, userInfoRich.occupation)
            && Intrinsics.areEqual(this.about, userInfoRich.about)
            && Intrinsics.areEqual(this.astrology, userInfoRich.astrology)
            && Intrinsics.areEqual(this.relationshipStatus, userInfoRich.relationshipStatus)
            && Intrinsics.areEqual(this.annualIncome, userInfoRich.annualIncome)
            && Intrinsics.areEqual(this.interests, userInfoRich.interests)
            && Intrinsics.areEqual(this.impressions, userInfoRich.impressions)
            && this.isHuman == userInfoRich.isHuman
            && Intrinsics.areEqual(this.slogan, userInfoRich.slogan)
            && Intrinsics.areEqual(this.job, userInfoRich.job)
            && this.isHumanAuth == userInfoRich.isHumanAuth && this.isNameAuth == userInfoRich.isNameAuth
            && this.isMobileAuth == userInfoRich.isMobileAuth && this.isAlipayAuth == userInfoRich.isAlipayAuth
            && this.isAvatarAuth == userInfoRich.isAvatarAuth && this.isBan == userInfoRich.isBan
            && Intrinsics.areEqual(this.voiceSloganUrl, userInfoRich.voiceSloganUrl)
            && this.voiceSloganTime == userInfoRich.voiceSloganTime
            && Intrinsics.areEqual(this.loveAnswerList, userInfoRich.loveAnswerList)
            && Intrinsics.areEqual(this.interestList, userInfoRich.interestList)
            && Intrinsics.areEqual(this.tagList, userInfoRich.tagList)
            && Intrinsics.areEqual(this.settings, userInfoRich.settings)
            && this.wealthLevel == userInfoRich.wealthLevel && this.charmLevel == userInfoRich.charmLevel
            && Intrinsics.areEqual(this.moreInfo, userInfoRich.moreInfo)
            && this.showCoinIcon == userInfoRich.showCoinIcon
            && Intrinsics.areEqual(this.comment, userInfoRich.comment)
            && Intrinsics.areEqual(this.videoBackgroundUrl, userInfoRich.videoBackgroundUrl)) {
          return true;
        }
      }
      // Reached for null, for any other type and for any differing field.
      return false;
    }
    return true;
  }

  /**
   * Reverses writeToParcel, reading each field with the matching Parcel call in the same sequence.
   */
  public static final class UserInfoCreator implements Creator<UserInfoRich> {

    @Override
    public UserInfoRich createFromParcel(Parcel in) {
      long nUserId = in.readLong();
      String nNickname = in.readString();
      String nAvatarUrl = in.readString();
      int nSex = in.readInt();
      int nAge = in.readInt();
      // Any nonzero int reads as true, which matches the 1/0 written for booleans.
      boolean nIsLike = in.readInt() != 0;
      boolean nIsVip = in.readInt() != 0;
      boolean nIsFriend = in.readInt() != 0;
      boolean nIsSayHi = in.readInt() != 0;
      boolean nIsContact = in.readInt() != 0;
      int nSayHiStatus = in.readInt();
      boolean nOnline = in.readInt() != 0;
      boolean nIsCalling = in.readInt() != 0;
      String nDistance = in.readString();
      String nWeight = in.readString();
      String nHeight = in.readString();
      String nFacebook = in.readString();
      String nPhone = in.readString();
      String nWhatsapp = in.readString();
      String nRegion = in.readString();
      String nEducation = in.readString();
      String nOccupation = in.readString();
      String nAbout = in.readString();
      String nAstrology = in.readString();
      String nRelationshipStatus = in.readString();
      String nAnnualIncome = in.readString();
      String nInterests = in.readString();
      String nImpressions = in.readString();
      boolean nIsHuman = in.readInt() != 0;
      String nSlogan = in.readString();
      String nJob = in.readString();
      boolean nIsHumanAuth = in.readInt() != 0;
      boolean nIsNameAuth = in.readInt() != 0;
      boolean nIsMobileAuth = in.readInt() != 0;
      boolean nIsAlipayAuth = in.readInt() != 0;
      boolean nIsAvatarAuth = in.readInt() != 0;
      boolean nIsBan = in.readInt() != 0;
      String nVoiceSloganUrl = in.readString();
      int nVoiceSloganTime = in.readInt();
      List<EmotionalQAInDetail> nLoveAnswerList = null;
      // Flag 0 leaves the list null. Otherwise the size sets the ArrayList capacity and the loop
      // counts down from it, reading one element per step; size 0 gives an empty list, not null.
      if (in.readInt() != 0) {
        int size = in.readInt();
        nLoveAnswerList = new ArrayList<>(size);
        for (int i = size; i != 0; i--) {
          nLoveAnswerList.add(EmotionalQAInDetail.CREATOR.createFromParcel(in));
        }
      }
      List<Hobby> nInterestList = null;
      // Same flag, size and element scheme as loveAnswerList, with Hobby.CREATOR reading each
      // element.
      if (in.readInt() != 0) {
        int i = in.readInt();
        nInterestList = new ArrayList<>(i);
        for (int i2 = i; i2 != 0; i2--) {
          nInterestList.add(Hobby.CREATOR.createFromParcel(in));
        }
      }
      // Returns null for the -1 length that writeStringList wrote for a null list.
      List<String> nTagList = in.createStringArrayList();
      UserSetting nSettings = null;
      // Flag 0 keeps settings null; otherwise UserSetting.CREATOR reads the nested fields.
      if (in.readInt() != 0) {
        nSettings = UserSetting.CREATOR.createFromParcel(in);
      }
      int nWealthLevel = in.readInt();
      int nCharmLevel = in.readInt();
      Map<String, String> nMoreInfo = null;
      if (in.readInt() != 0) {
        int i = in.readInt();
        // LinkedHashMap keeps the pairs in the order they were written. If a key repeats, put
        // keeps only its last value.
        nMoreInfo = new LinkedHashMap<>(i);
        for (int i2 = i; i2 != 0; i2--) {
          // Java evaluates arguments left to right, so the key string is read before the value
          // string.
          nMoreInfo.put(in.readString(), in.readString());
        }
      }
      // The last three arguments read showCoinIcon, comment and videoBackgroundUrl straight from
      // the parcel. Left-to-right argument evaluation keeps them in the order writeToParcel wrote
      // them.
      return new UserInfoRich(nUserId, nNickname, nAvatarUrl, nSex, nAge, nIsLike, nIsVip,
          nIsFriend, nIsSayHi, nIsContact, nSayHiStatus, nOnline, nIsCalling, nDistance, nWeight,
          nHeight, nFacebook, nPhone, nWhatsapp, nRegion, nEducation, nOccupation, nAbout,
          nAstrology, nRelationshipStatus, nAnnualIncome, nInterests, nImpressions, nIsHuman,
          nSlogan, nJob, nIsHumanAuth, nIsNameAuth, nIsMobileAuth, nIsAlipayAuth, nIsAvatarAuth,
          nIsBan, nVoiceSloganUrl, nVoiceSloganTime, nLoveAnswerList, nInterestList,
          nTagList, nSettings, nWealthLevel, nCharmLevel, nMoreInfo, in.readInt() != 0,
          in.readString(), in.readString());
    }

    @Override
    public UserInfoRich[] newArray(int size) {
      // Returns an array of nulls of the requested length, which Parcelable.Creator uses for typed
      // arrays.
      return new UserInfoRich[size];
    }
  }
}
