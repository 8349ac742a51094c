package app.session.onlinenotice

import app.session.notice.NoticeModel
import com.google.gson.annotations.SerializedName

/**
 * sns/titan/online_notice: one page of online reminders, the page it is and the page size; a page
 * shorter than limit is the last one.
 */
class OnlineNoticeListResponse(
    @SerializedName("list") val items: List<OnlineNotice>? = null,
    @SerializedName("page") val page: Int = 0,
    @SerializedName("limit") val limit: Int = 0,
)

/** An online reminder reads like a notice: text with tappable keywords, its time and a read flag. */
typealias OnlineNotice = NoticeModel
