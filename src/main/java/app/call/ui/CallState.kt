package app.call.ui

import app.call.session.CallHolder
import app.chat.message.localEntityUser
import app.chat.message.sendEntityUser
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
    val video: Video = Video(),
    /** Which view shows which stream (the user taps the small video to swap them). */
    val videoOutput: VideoOutput = VideoOutput.Default,
    /** The local microphone is muted. */
    val voiceMuted: Boolean = false
) {
    data class Rtc(val state: RtcState = RtcState.CONNECTING, val connectedAt: Long = 0L)

    data class Video(val remoteVideoOff: Boolean = false, val localVideoMuted: Boolean = false)

    /** status, and baseTime: when the call connected (0 before). */
    data class CallInfo(val status: Status, val baseTime: Long) {
        /** The status as the call page reads it (CallView.INIT while ringing). */
        val currentState: Status
            get() = status
    }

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

    /** The call page's name for [callInfo]. */
    val callView: CallInfo
        get() = callInfo

    /** Where the video streams and the sound go. */
    data class Route(val videoOutput: VideoOutput, val audioRoute: AudioRoute)

    /** What is muted on one side of the call. */
    data class Mute(val videoMuted: Boolean, val voiceMuted: Boolean)

    /** The call's status for the call page, and when it connected (0 before). */
    data class CallStatusInfo(val callStatus: CallStatus, val duration: Long)

    val route: Route
        get() = Route(videoOutput, settings.audioRoute)

    val mute: Mute
        get() = Mute(video.localVideoMuted, voiceMuted)

    val remoteMute: Mute
        get() = Mute(video.remoteVideoOff, false)

    val status: CallStatusInfo
        get() = CallStatusInfo(
            when (rtc.state) {
                RtcState.CONNECTING -> CallStatus.Connecting
                RtcState.CONNECTED -> CallStatus.Connected
                RtcState.DISCONNECT -> CallStatus.Disconnect
                RtcState.TIMEOUT -> CallStatus.Timeout
            },
            rtc.connectedAt
        )

    val isConnected: Boolean
        get() = rtc.state == RtcState.CONNECTED

    /** The local user placed the call (the current call's sender is this device's user). */
    val isOutgoing: Boolean
        get() = CallHolder.currentMessage?.let { it.sendEntityUser() == it.localEntityUser() } ?: false
}

/** Which view shows which stream: Default puts the remote video in the big view. */
enum class VideoOutput {
    Default,
    Swapped
}

/** The call as the call page's buttons follow it. */
enum class CallStatus {
    Connecting,
    Canceled,
    Connected,
    Disconnect,
    Timeout
}
