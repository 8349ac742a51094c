package app.kit.im.feature.chat.call.rtc.engine

/** Why a remote user left the room: hung up, connection lost, or no longer a speaker. */
enum class LeaveReason {
    REASON_QUIT,
    REASON_DROPPED,
    REASON_BECOME_AUDIENCE
}
