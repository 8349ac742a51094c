package app.ui.chat.call

import app.call.session.CallManager
import sdk.kit.im.features.conversation.session.call.CallCenter

/**
 * The chat's call plugin: a call that comes in while the user is already in a call is answered
 * as refused (the caller hears the line is busy) and not offered to the host.
 */
object ChatCallPlugin : CallCenter.CallPlugin {

    override fun onIncomingCall(call: CallCenter.IncomingCall): Boolean {
        if (!CallManager.isInCall()) return false
        CallCenter.reject(call)
        return true
    }
}
