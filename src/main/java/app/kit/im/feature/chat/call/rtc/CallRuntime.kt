package app.kit.im.feature.chat.call.rtc

import app.call.session.CallHolder
import app.call.session.CallManager

/** Ends what a call keeps running once the call is over (see RtcFGService). */
object CallRuntime {

    /** The room was left: billing stops, no call is current, and the call service is unbound and stops itself. */
    fun onRoomExited() {
        CallManager.currentBilling?.cancel()
        CallManager.currentBilling = null
        CallHolder.currentMessage = null
        CallManager.started = false
        CallManager.service?.stopSelf()
        CallManager.unbindService()
    }

    /** The call service is destroyed: nothing refers to it or its call any more. */
    fun release() {
        CallHolder.currentMessage = null
        CallManager.service = null
    }
}
