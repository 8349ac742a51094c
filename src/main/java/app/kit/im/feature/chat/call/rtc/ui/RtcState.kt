package app.kit.im.feature.chat.call.rtc.ui

/** The state of the call's RTC connection: both users in the room, joining, ended, or unanswered. */
enum class RtcState {
    CONNECTING,
    CONNECTED,
    DISCONNECT,
    TIMEOUT
}
