package app.kit.im.feature.chat.call.rtc.engine

import app.call.ui.CallView
import app.im.domain.entity.Message

/**
 * The RTC engine of one call, as the call service (RtcFGService) drives it: join and leave the
 * call's room, show or stop a remote user's video in the call UI. Its events go back to the
 * [CallHolder] it was created for.
 */
interface CallEngine {

    /** What a user joins a room with: its signature for the room, the room, its own user id. */
    data class Join(val userSig: String, val roomId: String, val userId: Long)

    /** Joins the room; [CallHolder.onJoin] reports it, then each remote user that is in it. */
    fun enterRoom(join: Join, view: CallView?)

    /** Leaves the room of [message]'s call; [CallHolder.onExitRoom] reports it. */
    fun exitRoom(message: Message)

    /** Shows [userId]'s video in the view's remote video container. */
    fun startRemoteView(userId: String, view: CallView?, videoEnabled: Boolean)

    fun stopRemoteView(userId: String)
}
