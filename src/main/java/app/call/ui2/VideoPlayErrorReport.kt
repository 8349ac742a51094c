/*
 * Records a gsy_play_err analytics event carrying the video URL.
 */
package app.call.ui2

import app.crash.Analytics

private suspend fun VideoPlayErrorReport(videoUrl: String?) = Analytics.track("gsy_play_err") {
    this["video_url"] = videoUrl ?: ""
}
