package app.common.notify

import com.alreria.android.widget.notice.NoticeAnimation

/**
 * State of the in-app notice banner and of the notice notifications: the banner animation running
 * now (stopped before another starts) and the time of the latest notice.
 */
object NoticeNotifier {

    var animation: NoticeAnimation? = null

    /** When the latest notice arrived (epoch millis); notifications show it as their time. */
    var noticeTime: Long = System.currentTimeMillis()
}
