package app.model

/**
 * Kotlin's copy for the Java UserInfo: every field defaults to this one's, so callers name only
 * what changes, e.g. user.copy(isSayHi = true).
 */
fun UserInfo.copy(
    userId: Long = this.userId,
    nickname: String? = this.nickname,
    avatarUrl: String? = this.avatarUrl,
    sex: Int = this.sex,
    age: Int = this.age,
    isLike: Boolean = this.isLike,
    isVip: Boolean = this.isVip,
    isFriend: Boolean = this.isFriend,
    isSayHi: Boolean = this.isSayHi,
    isContact: Boolean = this.isContact,
    sayHiStatus: Int = this.sayHiStatus,
    height: String? = this.height,
    distance: String? = this.distance,
    online: Boolean = this.online,
    isCalling: Boolean = this.isCalling,
    photoList: List<PhotoInfo>? = this.photoList,
    extra: Map<String, String>? = this.extra,
    avatarVideoUrl: String? = this.avatarVideoUrl,
    slogan: String? = this.slogan,
    job: String? = this.job,
    astrology: String? = this.astrology,
    relationshipStatus: String? = this.relationshipStatus,
    annualIncome: String? = this.annualIncome,
    isHumanAuth: Boolean = this.isHumanAuth,
    isNameAuth: Boolean = this.isNameAuth,
    isMobileAuth: Boolean = this.isMobileAuth,
    isAvatarAuth: Boolean = this.isAvatarAuth,
    voiceSloganUrl: String? = this.voiceSloganUrl,
    voiceSloganTime: Int = this.voiceSloganTime,
    settings: UserSetting? = this.settings,
    showCoinIcon: Boolean = this.showCoinIcon,
    wealthLevel: Int = this.wealthLevel,
    charmLevel: Int = this.charmLevel,
    comment: String? = this.comment,
    videoBackgroundUrl: String? = this.videoBackgroundUrl,
    region: String? = this.region,
): UserInfo = UserInfo(
    userId, nickname, avatarUrl, sex, age, isLike, isVip, isFriend, isSayHi, isContact, sayHiStatus, height, distance, online, isCalling, photoList, extra, avatarVideoUrl, slogan, job, astrology, relationshipStatus, annualIncome, isHumanAuth, isNameAuth, isMobileAuth, isAvatarAuth, voiceSloganUrl, voiceSloganTime, settings, showCoinIcon, wealthLevel, charmLevel, comment, videoBackgroundUrl, region
)
