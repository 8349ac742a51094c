/*
 * Holds a user profile as an immutable value that Gson fills from the JSON keys on its fields and
 * that Android passes between components through a Parcel. Two bitmask methods build instances:
 * the mask constructor swaps chosen arguments for defaults, and copy takes chosen fields from an
 * existing instance. fromUserInfo and toUserInfo convert to and from the pb.User.UserInfo protobuf
 * message. They carry only the id, nickname, avatar, sex, friend and VIP flags, comment and the
 * two prices in settings. writeToParcel and the nested creator must list the fields in the same
 * order.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import pb.User;

public final class UserInfo implements Parcelable {
  @SerializedName("user_id") public final long userId;
  @SerializedName("nickname") public final String nickname;
  @SerializedName("avatar_url") public final String avatarUrl;
  @SerializedName("sex") public final int sex;
  @SerializedName("age") public final int age;
  @SerializedName("is_like") public final boolean isLike;
  @SerializedName("is_vip") public final boolean isVip;
  @SerializedName("is_friend") public final boolean isFriend;
  @SerializedName("is_say_hi") public final boolean isSayHi;
  @SerializedName("is_contact") public final boolean isContact;
  @SerializedName("say_hi_status") public final int sayHiStatus;
  @SerializedName("height") public final String height;
  @SerializedName("distance") public final String distance;
  @SerializedName("online") public final boolean online;
  @SerializedName("is_calling") public final boolean isCalling;
  /**
   * May be null; the parcel format keeps a null list apart from an empty one.
   */
  @SerializedName("photo_list") public final List<PhotoInfo> photoList;
  /**
   * May be null; rebuilt from a parcel as a LinkedHashMap in the order it was written.
   */
  @SerializedName("extra") public final Map<String, String> extra;
  @SerializedName("avatar_video_url") public final String avatarVideoUrl;
  @SerializedName("slogan") public final String slogan;
  @SerializedName("job") public final String job;
  @SerializedName("astrology") public final String astrology;
  @SerializedName("relationship_status") public final String relationshipStatus;
  @SerializedName("annual_income") public final String annualIncome;
  @SerializedName("is_human_auth") public final boolean isHumanAuth;
  @SerializedName("is_name_auth") public final boolean isNameAuth;
  @SerializedName("is_mobile_auth") public final boolean isMobileAuth;
  @SerializedName("is_avatar_auth") public final boolean isAvatarAuth;
  @SerializedName("voice_slogan_url") public final String voiceSloganUrl;
  @SerializedName("voice_slogan_time") public final int voiceSloganTime;
  /**
   * May be null, for example when the mask constructor's bit 0x20000000 is set.
   */
  @SerializedName("settings") public final UserSetting settings;
  @SerializedName("show_coin_icon") public final boolean showCoinIcon;
  @SerializedName("wealth_level") public final int wealthLevel;
  @SerializedName("charm_level") public final int charmLevel;
  @SerializedName("comment") public final String comment;
  @SerializedName("video_background_url") public final String videoBackgroundUrl;
  @SerializedName("region") public final String region;
  /**
   * Android looks up this field by name to rebuild instances from a Parcel.
   */
  public static final Creator<UserInfo> CREATOR = new UserInfoCreator();

  /**
   * Stores every argument as given, with no null checks; the list, map and settings are kept by
   * reference.
   */
  public UserInfo(long userId, String nickname, String avatarUrl, int sex, int age, boolean isLike, boolean isVip, boolean isFriend, boolean isSayHi, boolean isContact, int sayHiStatus, String height, String distance, boolean online, boolean isCalling, List<PhotoInfo> photoList, Map<String, String> extra, String avatarVideoUrl, String slogan, String job, String astrology, String relationshipStatus, String annualIncome, boolean isHumanAuth, boolean isNameAuth, boolean isMobileAuth, boolean isAvatarAuth, String voiceSloganUrl, int voiceSloganTime, UserSetting settings, boolean showCoinIcon, int wealthLevel, int charmLevel, String comment, String videoBackgroundUrl, String region) {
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
    this.height = height;
    this.distance = distance;
    this.online = online;
    this.isCalling = isCalling;
    this.photoList = photoList;
    this.extra = extra;
    this.avatarVideoUrl = avatarVideoUrl;
    this.slogan = slogan;
    this.job = job;
    this.astrology = astrology;
    this.relationshipStatus = relationshipStatus;
    this.annualIncome = annualIncome;
    this.isHumanAuth = isHumanAuth;
    this.isNameAuth = isNameAuth;
    this.isMobileAuth = isMobileAuth;
    this.isAvatarAuth = isAvatarAuth;
    this.voiceSloganUrl = voiceSloganUrl;
    this.voiceSloganTime = voiceSloganTime;
    this.settings = settings;
    this.showCoinIcon = showCoinIcon;
    this.wealthLevel = wealthLevel;
    this.charmLevel = charmLevel;
    this.comment = comment;
    this.videoBackgroundUrl = videoBackgroundUrl;
    this.region = region;
  }

  // A set bit in mask or mask2 takes the field from source; otherwise the given value is used.
  public static UserInfo copy(UserInfo source, long userId, String nickname, String avatarUrl, int sex, int age, boolean isLike, boolean isVip, boolean isFriend, boolean isSayHi, boolean isContact, int sayHiStatus, String height, String distance, boolean online, boolean isCalling, List photoList, Map extra, String avatarVideoUrl, String slogan, String job, String astrology, String relationshipStatus, String annualIncome, boolean isHumanAuth, boolean isNameAuth, boolean isMobileAuth, boolean isAvatarAuth, String voiceSloganUrl, int voiceSloganTime, UserSetting settings, boolean showCoinIcon, int wealthLevel, int charmLevel, String comment, String videoBackgroundUrl, String region, int mask, int mask2) {
    // Bits follow field order: 0x1 is userId, 0x2 nickname, and so on up to 0x80000000 for
    // wealthLevel. For example, mask 0xFFFFFFFD with mask2 0xF returns source with only the
    // nickname replaced by the given value.
    long newUserId = (mask & 1) != 0 ? source.userId : userId;
    String newNickname = (mask & 2) != 0 ? source.nickname : nickname;
    String newAvatarUrl = (mask & 4) != 0 ? source.avatarUrl : avatarUrl;
    int newSex = (mask & 8) != 0 ? source.sex : sex;
    int newAge = (mask & 0x10) != 0 ? source.age : age;
    boolean newIsLike = (mask & 0x20) != 0 ? source.isLike : isLike;
    boolean newIsVip = (mask & 0x40) != 0 ? source.isVip : isVip;
    boolean newIsFriend = (mask & 0x80) != 0 ? source.isFriend : isFriend;
    boolean newIsSayHi = (mask & 0x100) != 0 ? source.isSayHi : isSayHi;
    boolean newIsContact = (mask & 0x200) != 0 ? source.isContact : isContact;
    int newSayHiStatus = (mask & 0x400) != 0 ? source.sayHiStatus : sayHiStatus;
    String newHeight = (mask & 0x800) != 0 ? source.height : height;
    String newDistance = (mask & 0x1000) != 0 ? source.distance : distance;
    boolean newOnline = (mask & 0x2000) != 0 ? source.online : online;
    boolean newIsCalling = (mask & 0x4000) != 0 ? source.isCalling : isCalling;
    List newPhotoList = (mask & 0x8000) != 0 ? source.photoList : photoList;
    Map newExtra = (mask & 0x10000) != 0 ? source.extra : extra;
    String newAvatarVideoUrl = (mask & 0x20000) != 0 ? source.avatarVideoUrl : avatarVideoUrl;
    String newSlogan = (mask & 0x40000) != 0 ? source.slogan : slogan;
    String newJob = (mask & 0x80000) != 0 ? source.job : job;
    String newAstrology = (mask & 0x100000) != 0 ? source.astrology : astrology;
    String newRelationshipStatus = (mask & 0x200000) != 0 ? source.relationshipStatus : relationshipStatus;
    String newAnnualIncome = (mask & 0x400000) != 0 ? source.annualIncome : annualIncome;
    boolean newIsHumanAuth = (mask & 0x800000) != 0 ? source.isHumanAuth : isHumanAuth;
    boolean newIsNameAuth = (mask & 0x1000000) != 0 ? source.isNameAuth : isNameAuth;
    boolean newIsMobileAuth = (mask & 0x2000000) != 0 ? source.isMobileAuth : isMobileAuth;
    boolean newIsAvatarAuth = (mask & 0x4000000) != 0 ? source.isAvatarAuth : isAvatarAuth;
    String newVoiceSloganUrl = (mask & 0x8000000) != 0 ? source.voiceSloganUrl : voiceSloganUrl;
    int newVoiceSloganTime = (mask & 0x10000000) != 0 ? source.voiceSloganTime : voiceSloganTime;
    UserSetting newSettings = (mask & 0x20000000) != 0 ? source.settings : settings;
    boolean newShowCoinIcon = (mask & 0x40000000) != 0 ? source.showCoinIcon : showCoinIcon;
    // 0x80000000 is the int sign bit; the AND test still works because both operands are int.
    int newWealthLevel = (mask & 0x80000000) != 0 ? source.wealthLevel : wealthLevel;
    // The four fields past the 32 bits of mask continue in mask2, starting again at bit 0x1.
    int newCharmLevel = (mask2 & 1) != 0 ? source.charmLevel : charmLevel;
    String newComment = (mask2 & 2) != 0 ? source.comment : comment;
    String newVideoBackgroundUrl = (mask2 & 4) != 0 ? source.videoBackgroundUrl : videoBackgroundUrl;
    String newRegion = (mask2 & 8) != 0 ? source.region : region;
    if (source == null) {
      throw null;
    }
    // Fields taken from source are shared, not copied, so the list, map and settings object are
    // the same instances in both.
    return new UserInfo(newUserId, newNickname, newAvatarUrl, newSex, newAge, newIsLike, newIsVip, newIsFriend, newIsSayHi, newIsContact, newSayHiStatus, newHeight, newDistance, newOnline, newIsCalling, newPhotoList, newExtra, newAvatarVideoUrl, newSlogan, newJob, newAstrology, newRelationshipStatus, newAnnualIncome, newIsHumanAuth, newIsNameAuth, newIsMobileAuth, newIsAvatarAuth, newVoiceSloganUrl, newVoiceSloganTime, newSettings, newShowCoinIcon, newWealthLevel, newCharmLevel, newComment, newVideoBackgroundUrl, newRegion);
  }

  /**
   * Passes -536871120 (0xDFFFFF30) and 13 (0xD) to the mask constructor. These leave unmasked only
   * userId, nickname, avatarUrl, sex, isVip, isFriend, settings and comment, which are the values
   * read here. Every other field gets its default, so sayHiStatus comes out as 1 and the others as
   * false, 0 or null.
   */
  public static final UserInfo fromUserInfo(User.UserInfo userInfo) {
    long userId = userInfo.getUserId();
    String nickname = userInfo.getNickname();
    String avatarUrl = userInfo.getAvatarUrl();
    int sex = (int) userInfo.getSex();
    boolean isFriend = userInfo.getIsFriend();
    boolean isVip = userInfo.getIsVip();
    String comment = userInfo.getComment();
    User.UserSettings settings = userInfo.getSettings();
    // The same user id is read a second time and given to the nested UserSetting.
    long settingsUserId = userInfo.getUserId();
    // The real video and voice prices are narrowed to int before building the UserSetting.
    return new UserInfo(userId, nickname, avatarUrl, sex, 0, false, isVip, isFriend, false, false, 0, null, null, false,
        false, null, null, null, null, null, null, null, null, false, false, false, false, null, 0,
        new UserSetting(settingsUserId, 0, 0, (int) settings.getRealVideoPrice(), (int) settings.getRealVoicePrice(), false,
            false, 102), false, 0, 0, comment, null, null, -536871120, 13);
  }

  /**
   * A null or zero-length comment falls back to the nickname: comment "" with nickname "Ann"
   * returns "Ann", while comment "Boss" returns "Boss".
   */
  public final String getCommentOrNickname() {
    CharSequence commentText = (CharSequence)this.comment;
    return commentText == null || commentText.length() == 0 ? this.nickname : this.comment;
  }

  /**
   * True when at least one of isSayHi, isContact or isFriend is set; false only when all three are
   * false.
   */
  public final boolean isConnected() {
    boolean connected = true;
    if (!this.isSayHi && !this.isContact && !this.isFriend) {
      connected = false;
    }

    return connected;
  }

  /**
   * Fills only the fields that fromUserInfo reads, so a round trip through both keeps those and
   * resets the rest to fromUserInfo's defaults.
   */
  public final User.UserInfo toUserInfo() {
    User.UserInfo.Builder builder = User.UserInfo.newBuilder();
    builder.setUserId(this.userId);
    String str = this.nickname;
    if (str == null) {
      // Protobuf builders throw on null strings, so nickname, avatarUrl and comment fall back to
      // "".
      str = "";
    }

    builder.setNickname(str);
    str = this.avatarUrl;
    if (str == null) {
      str = "";
    }

    builder.setAvatarUrl(str);
    builder.setSex(this.sex);
    builder.setIsFriend(this.isFriend);
    builder.setIsVip(this.isVip);
    str = this.comment;
    if (str == null) {
      str = "";
    }

    builder.setComment(str);
    UserSetting setting = this.settings;
    // With null settings the message keeps the default settings value; otherwise only the two
    // prices are copied.
    if (setting != null) {
      User.UserSettings.Builder settingsBuilder = User.UserSettings.newBuilder();
      settingsBuilder.setRealVideoPrice(setting.realVideoPrice);
      settingsBuilder.setRealVoicePrice(setting.realVoicePrice);
      User.UserSettings userSettings = settingsBuilder.build();
      builder.setSettings(userSettings);
    }

    User.UserInfo result = builder.build();
    return result;
  }

  /**
   * Prints only a subset of the fields; a null nickname or avatarUrl shows as 'null' inside the
   * quotes.
   */
  public String toString() {
    StringBuilder builder = new StringBuilder("UserInfo(userId=").append(this.userId).append(", nickname='").append(this.nickname).append("', avatarUrl='").append(this.avatarUrl).append("', sex=").append(this.sex).append(", age=").append(this.age).append(", isLike=").append(this.isLike).append(", isSayHi=").append(this.isSayHi);
    builder.append(", online=").append(this.online).append(')');
    return builder.toString();
  }

  // A set bit in mask or mask2 replaces the corresponding argument with its default value.
  public UserInfo(long userId, String nickname, String avatarUrl, int sex, int age, boolean isLike, boolean isVip, boolean isFriend, boolean isSayHi, boolean isContact, int sayHiStatus, String height, String distance, boolean online, boolean isCalling, List photoList, Map extra, String avatarVideoUrl, String slogan, String job, String astrology, String relationshipStatus, String annualIncome, boolean isHumanAuth, boolean isNameAuth, boolean isMobileAuth, boolean isAvatarAuth, String voiceSloganUrl, int voiceSloganTime, UserSetting settings, boolean showCoinIcon, int wealthLevel, int charmLevel, String comment, String videoBackgroundUrl, String region, int mask, int mask2) {
    // Bits 0x1 to 0x8 of mask are never checked here, so userId, nickname, avatarUrl and sex are
    // always taken as passed. Defaults are false for booleans and null for most objects, but
    // sayHiStatus becomes 1 and comment becomes "". For example, mask 0x400 alone only turns the
    // given sayHiStatus into 1.
    this(userId, nickname, avatarUrl, sex, (mask & 0x10) != 0 ? 0 : age, (mask & 0x20) != 0 ? false : isLike, (mask & 0x40) != 0 ? false : isVip,
        (mask & 0x80) != 0 ? false : isFriend, (mask & 0x100) != 0 ? false : isSayHi, (mask & 0x200) != 0 ? false : isContact,
        (mask & 0x400) != 0 ? 1 : sayHiStatus, (mask & 0x800) != 0 ? null : height, (mask & 0x1000) != 0 ? null : distance,
        (mask & 0x2000) != 0 ? false : online, (mask & 0x4000) != 0 ? false : isCalling, (0x8000 & mask) != 0 ? null : photoList,
        (0x10000 & mask) != 0 ? null : extra, (0x20000 & mask) != 0 ? null : avatarVideoUrl, (0x40000 & mask) != 0 ? null : slogan,
        (0x80000 & mask) != 0 ? null : job, (0x100000 & mask) != 0 ? null : astrology,
        (0x200000 & mask) != 0 ? null : relationshipStatus, (0x400000 & mask) != 0 ? null : annualIncome, (0x800000 & mask) != 0 ? false : isHumanAuth,
        (0x1000000 & mask) != 0 ? false : isNameAuth, (0x2000000 & mask) != 0 ? false : isMobileAuth,
        (0x4000000 & mask) != 0 ? false : isAvatarAuth, (0x8000000 & mask) != 0 ? null : voiceSloganUrl, (0x10000000 & mask) != 0 ? 0 : voiceSloganTime,
        (0x20000000 & mask) != 0 ? null : settings, (0x40000000 & mask) != 0 ? false : showCoinIcon,
        (mask & 0x80000000) != 0 ? 0 : wealthLevel, (mask2 & 1) != 0 ? 0 : charmLevel, (mask2 & 2) != 0 ? "" : comment,
        (mask2 & 4) != 0 ? null : videoBackgroundUrl, (mask2 & 8) != 0 ? null : region);
  }

  public int describeContents() {
    return 0;
  }

  /**
   * Compares all 36 fields; Intrinsics.areEqual treats two nulls as equal, and the list, map and
   * settings are compared with their own equals.
   */
  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof UserInfo) {
        UserInfo o = (UserInfo)other;
        if (this.userId == o.userId && Intrinsics.areEqual(this.nickname, o.nickname) && Intrinsics.areEqual(this.avatarUrl, o.avatarUrl) && this.sex == o.sex && this.age == o.age && this.isLike == o.isLike && this.isVip == o.isVip && this.isFriend == o.isFriend && this.isContact == o.isContact && this.isSayHi == o.isSayHi && this.sayHiStatus == o.sayHiStatus && Intrinsics.areEqual(this.height, o.height) && Intrinsics.areEqual(this.distance, o.distance) && this.online == o.online && this.isCalling == o.isCalling && Intrinsics.areEqual(this.photoList, o.photoList) && Intrinsics.areEqual(this.extra, o.extra) && Intrinsics.areEqual(this.avatarVideoUrl, o.avatarVideoUrl) && Intrinsics.areEqual(this.slogan, o.slogan) && Intrinsics.areEqual(this.job, o.job) && Intrinsics.areEqual(this.astrology, o.astrology) && Intrinsics.areEqual(this.relationshipStatus, o.relationshipStatus) && Intrinsics.areEqual(this.annualIncome, o.annualIncome) && this.isHumanAuth == o.isHumanAuth && this.isNameAuth == o.isNameAuth && this.isMobileAuth == o.isMobileAuth && this.isAvatarAuth == o.isAvatarAuth && Intrinsics.areEqual(this.voiceSloganUrl, o.voiceSloganUrl) && this.voiceSloganTime == o.voiceSloganTime && Intrinsics.areEqual(this.settings, o.settings) && this.showCoinIcon == o.showCoinIcon && this.wealthLevel == o.wealthLevel && this.charmLevel == o.charmLevel && Intrinsics.areEqual(this.comment, o.comment) && Intrinsics.areEqual(this.videoBackgroundUrl, o.videoBackgroundUrl) && Intrinsics.areEqual(this.region, o.region)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  /**
   * Folds the same 36 fields that equals compares, so equal instances always hash alike. Each step
   * multiplies by 31 and lets int overflow wrap; booleans add 1 or 0 and null references add 0.
   */
  public int hashCode() {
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
    result = result * 31 + (this.height != null ? this.height.hashCode() : 0);
    result = result * 31 + (this.distance != null ? this.distance.hashCode() : 0);
    result = result * 31 + (this.online ? 1 : 0);
    result = result * 31 + (this.isCalling ? 1 : 0);
    result = result * 31 + (this.photoList != null ? this.photoList.hashCode() : 0);
    result = result * 31 + (this.extra != null ? this.extra.hashCode() : 0);
    result = result * 31 + (this.avatarVideoUrl != null ? this.avatarVideoUrl.hashCode() : 0);
    result = result * 31 + (this.slogan != null ? this.slogan.hashCode() : 0);
    result = result * 31 + (this.job != null ? this.job.hashCode() : 0);
    result = result * 31 + (this.astrology != null ? this.astrology.hashCode() : 0);
    result = result * 31 + (this.relationshipStatus != null ? this.relationshipStatus.hashCode() : 0);
    result = result * 31 + (this.annualIncome != null ? this.annualIncome.hashCode() : 0);
    result = result * 31 + (this.isHumanAuth ? 1 : 0);
    result = result * 31 + (this.isNameAuth ? 1 : 0);
    result = result * 31 + (this.isMobileAuth ? 1 : 0);
    result = result * 31 + (this.isAvatarAuth ? 1 : 0);
    result = result * 31 + (this.voiceSloganUrl != null ? this.voiceSloganUrl.hashCode() : 0);
    result = result * 31 + this.voiceSloganTime;
    result = result * 31 + (this.settings != null ? this.settings.hashCode() : 0);
    result = result * 31 + (this.showCoinIcon ? 1 : 0);
    result = result * 31 + this.wealthLevel;
    result = result * 31 + this.charmLevel;
    result = result * 31 + (this.comment != null ? this.comment.hashCode() : 0);
    result = result * 31 + (this.videoBackgroundUrl != null ? this.videoBackgroundUrl.hashCode() : 0);
    result = result * 31 + (this.region != null ? this.region.hashCode() : 0);
    return result;
  }

  /**
   * Writes booleans as ints 1 or 0, and nullable list, map and settings as a 1 or 0 presence flag
   * before their contents. UserInfoCreator reads back in exactly this order, so any added field
   * must go in the same place in both.
   */
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeLong(this.userId);
    parcel.writeString(this.nickname);
    parcel.writeString(this.avatarUrl);
    parcel.writeInt(this.sex);
    parcel.writeInt(this.age);
    parcel.writeInt(this.isLike ? 1 : 0);
    parcel.writeInt(this.isVip ? 1 : 0);
    parcel.writeInt(this.isFriend ? 1 : 0);
    parcel.writeInt(this.isSayHi ? 1 : 0);
    parcel.writeInt(this.isContact ? 1 : 0);
    parcel.writeInt(this.sayHiStatus);
    parcel.writeString(this.height);
    parcel.writeString(this.distance);
    parcel.writeInt(this.online ? 1 : 0);
    parcel.writeInt(this.isCalling ? 1 : 0);
    List<PhotoInfo> photos = this.photoList;
    Iterator iterator;
    // Layout is flag 1, element count, then each photo's own parcel form; a null list writes only
    // flag 0.
    if (photos != null) {
      parcel.writeInt(1);
      parcel.writeInt(photos.size());

      for(iterator = photos.iterator(); iterator.hasNext(); ((PhotoInfo)iterator.next()).writeToParcel(parcel, 0)) {
      }
    } else {
      parcel.writeInt(0);
    }

    Map<String, String> extraMap = this.extra;
    if (extraMap != null) {
      parcel.writeInt(1);
      parcel.writeInt(extraMap.size());
      // Each entry is written as key then value, in the map's iteration order.
      iterator = extraMap.entrySet().iterator();

      while(iterator.hasNext()) {
        Map.Entry entry = (Map.Entry)iterator.next();
        parcel.writeString((String)entry.getKey());
        parcel.writeString((String)entry.getValue());
      }
    } else {
      parcel.writeInt(0);
    }

    parcel.writeString(this.avatarVideoUrl);
    parcel.writeString(this.slogan);
    parcel.writeString(this.job);
    parcel.writeString(this.astrology);
    parcel.writeString(this.relationshipStatus);
    parcel.writeString(this.annualIncome);
    parcel.writeInt(this.isHumanAuth ? 1 : 0);
    parcel.writeInt(this.isNameAuth ? 1 : 0);
    parcel.writeInt(this.isMobileAuth ? 1 : 0);
    parcel.writeInt(this.isAvatarAuth ? 1 : 0);
    parcel.writeString(this.voiceSloganUrl);
    parcel.writeInt(this.voiceSloganTime);
    UserSetting setting = this.settings;
    // Flag 1 is followed by the settings' own parcel form; flag 0 stands alone.
    if (setting != null) {
      parcel.writeInt(1);
      setting.writeToParcel(parcel, 0);
    } else {
      parcel.writeInt(0);
    }

    parcel.writeInt(this.showCoinIcon ? 1 : 0);
    parcel.writeInt(this.wealthLevel);
    parcel.writeInt(this.charmLevel);
    parcel.writeString(this.comment);
    parcel.writeString(this.videoBackgroundUrl);
    parcel.writeString(this.region);
  }

  public static final class UserInfoCreator implements Creator {
    /**
     * Reads values in the same order writeToParcel wrote them; one read out of place shifts every
     * later field.
     */
    public Object createFromParcel(Parcel in) {
      long userId = in.readLong();
      String nickname = in.readString();
      String avatarUrl = in.readString();
      int sex = in.readInt();
      int age = in.readInt();
      boolean isLike = in.readInt() != 0;
      boolean isVip = in.readInt() != 0;
      boolean isFriend = in.readInt() != 0;
      boolean isSayHi = in.readInt() != 0;
      boolean isContact;
      // Any non-zero int reads as true, not just 1.
      if (in.readInt() != 0) {
        isContact = true;
      } else {
        isContact = false;
      }

      int sayHiStatus = in.readInt();
      String height = in.readString();
      String distance = in.readString();
      boolean online = in.readInt() != 0;
      boolean isCalling = in.readInt() != 0;
      ArrayList<PhotoInfo> photoList;
      // The count comes after the presence flag; a count of 0 gives an empty list, unlike flag 0,
      // which gives null.
      if (in.readInt() != 0) {
        int size = in.readInt();
        photoList = new ArrayList<>(size);

        while(size != 0) {
          photoList.add(PhotoInfo.CREATOR.createFromParcel(in));
          --size;
        }
      } else {
        photoList = null;
      }

      LinkedHashMap<String, String> extra;
      if (in.readInt() != 0) {
        int size = in.readInt();
        // LinkedHashMap keeps the entries in the order they were written.
        extra = new LinkedHashMap<>(size);

        while(size != 0) {
          String key = in.readString();
          String value = in.readString();
          extra.put(key, value);
          --size;
        }
      } else {
        extra = null;
      }

      String avatarVideoUrl = in.readString();
      String slogan = in.readString();
      String job = in.readString();
      String astrology = in.readString();
      String relationshipStatus = in.readString();
      String annualIncome = in.readString();
      boolean isHumanAuth = in.readInt() != 0;
      boolean isNameAuth = in.readInt() != 0;
      boolean isMobileAuth = in.readInt() != 0;
      boolean isAvatarAuth = in.readInt() != 0;
      String voiceSloganUrl = in.readString();
      int voiceSloganTime = in.readInt();
      UserSetting settings;
      if (in.readInt() != 0) {
        // Reached only when the presence flag is non-zero; UserSetting.CREATOR then reads its own
        // fields.
        settings = UserSetting.CREATOR.createFromParcel(in);
      } else {
        settings = null;
      }

      boolean showCoinIcon = in.readInt() != 0;
      int wealthLevel = in.readInt();
      int charmLevel = in.readInt();
      String comment = in.readString();
      String videoBackgroundUrl = in.readString();
      String region = in.readString();
      // Uses the plain 36-argument constructor, so no mask defaults are applied to parcelled
      // values.
      return new UserInfo(userId, nickname, avatarUrl, sex, age, isLike, isVip, isFriend, isSayHi, isContact, sayHiStatus, height, distance, online, isCalling, photoList, extra, avatarVideoUrl, slogan, job, astrology, relationshipStatus, annualIncome, isHumanAuth, isNameAuth, isMobileAuth, isAvatarAuth, voiceSloganUrl, voiceSloganTime, settings, showCoinIcon, wealthLevel, charmLevel, comment, videoBackgroundUrl, region);
    }

    /**
     * Returns an array whose slots are all null, as Parcel expects when it fills it.
     */
    public Object[] newArray(int size) {
      return new UserInfo[size];
    }
  }
}
