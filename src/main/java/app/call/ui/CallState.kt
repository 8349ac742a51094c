package app.call.ui

import app.kit.im.feature.chat.call.rtc.ui.CallSettings
import app.kit.im.feature.chat.call.rtc.ui.RtcState

/**
 * The state of a call the call service hands its UI: the devices it started with, the RTC
 * connection (and when it connected), and the video. [callInfo] is what the views show, read from
 * the connection.
 */
data class CallState(
    val settings: CallSettings,
    val rtc: Rtc = Rtc(),
    val video: Video = Video()
) {
    data class Rtc(val state: RtcState = RtcState.CONNECTING, val connectedAt: Long = 0L)

    data class Video(val remoteVideoOff: Boolean = false, val localVideoMuted: Boolean = false)

    /** status, and baseTime: when the call connected (0 before). */
    data class CallInfo(val status: Status, val baseTime: Long)

    val callInfo: CallInfo
        get() = CallInfo(
            status = when (rtc.state) {
                RtcState.CONNECTING -> Status.INIT
                RtcState.CONNECTED -> Status.CONNECTED
                RtcState.DISCONNECT -> Status.DISCONNECTED
                RtcState.TIMEOUT -> Status.HUNG_UP
            },
            baseTime = rtc.connectedAt
        )

    fun isVideoMuted(): Boolean = video.localVideoMuted
}
