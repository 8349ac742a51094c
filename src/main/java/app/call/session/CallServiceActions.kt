package app.call.session

import pb.Session
import pub.fury.im.features.conversation.session.call.service.RtcFGService

// What the call page asks of the running call service.

/** The call service running the call, once bound. */
val CallHolder.Companion.service: RtcFGService?
    get() = CallManager.service

/** Hangs up: the call ends as canceled and the room is left. */
fun RtcFGService.hangUp() {
    endCallThenExit(Session.Chat2CallStatus.Chat2CallStatus_Cancel, "CLICK_HANGUP")
}

/** Refuses the incoming call: it ends as refused and the room is left. */
fun RtcFGService.refuse() {
    endCallThenExit(Session.Chat2CallStatus.VC_RECEIVER_REFUSED, "CLICK_REFUSE")
}

/** Keeps the call going behind the floating call button instead of the call page. */
fun RtcFGService.minimize() {
    CallManager.minimize()
}
