package app.discover.feed

import app.model.PhotoInfo
import app.model.UserInfo
import app.model.VideoInfo

/**
 * Kotlin's copy for the Java FeedItem: every field defaults to this one's, so callers name only
 * what changes, e.g. feed.copy(userIsThumbUp = true).
 */
fun FeedItem.copy(
    id: Long = this.id,
    userInfo: UserInfo = this.userInfo,
    releaseTime: Int = this.releaseTime,
    content: String = this.content,
    thumbUpCount: Long = this.thumbUpCount,
    userIsThumbUp: Boolean = this.userIsThumbUp,
    viewCounts: Long = this.viewCounts,
    images: List<PhotoInfo>? = this.images,
    videoUrls: List<VideoInfo>? = this.videoUrls
): FeedItem = FeedItem(id, userInfo, releaseTime, content, thumbUpCount, userIsThumbUp, viewCounts, images, videoUrls)
