package app.call.ui2

import app.crash.report.Analytics

/**
 * A null url is logged as an empty string, as in the prepare error event.
 */
private suspend fun VideoPlayErrorReport(videoUrl: String?) = Analytics.logEvent("gsy_play_err") {
    this["video_url"] = videoUrl ?: ""
}
