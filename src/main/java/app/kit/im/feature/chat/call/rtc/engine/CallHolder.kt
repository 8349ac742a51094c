package app.kit.im.feature.chat.call.rtc.engine

/**
 * What a [CallEngine] reports to the call it runs for (the call service). User ids are the RTC
 * ids of the room's users, as text.
 */
interface CallHolder {
    /** The local user is in the room; result is the time the join took, in ms. */
    fun onJoin(result: Long)

    /** The local user left the room. */
    fun onExitRoom(reason: Int)

    fun onRemoteUserEnterRoom(userId: String)

    fun onRemoteLeave(userId: String, reason: LeaveReason)

    fun onRemoteVideoAvailable(userId: String, available: Boolean)

    fun onRemoteAudioAvailable(userId: String, available: Boolean)

    /** The room refused the user's signature. */
    fun onTokenError(token: String?)

    fun onEngineError(code: Int, msg: String?)

    fun onStatistics(stats: String)
}
