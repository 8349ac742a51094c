package app.match

import app.model.UserInfo

/** Kotlin's copy for the Java LikeData: every field defaults to this one's. */
fun LikeData.copy(
    likeUsers: List<UserInfo>? = this.likeUsers,
    recommendUsers: List<UserInfo>? = this.recommendUsers,
    shouldShowRecommendData: Boolean = this.shouldShowRecommendData
): LikeData = LikeData(likeUsers, recommendUsers, shouldShowRecommendData)
