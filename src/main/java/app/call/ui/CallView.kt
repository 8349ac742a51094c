package app.call.ui

import android.view.ViewGroup
import app.kit.im.feature.chat.call.rtc.engine.CallEngine
import pub.fury.im.features.conversation.session.call.service.RtcFGService

/**
 * A view of the running call (the call page, the floating call button) as the call service
 * drives it: attachUi binds it and hands it the state, later states follow, detachUi ends it.
 */
interface CallView {
    fun onServiceBound(service: RtcFGService)

    /** The first state, given when the view is attached. */
    fun onCallStateChanged(state: CallState)

    /** A later state. */
    fun onCallStateUpdated(state: CallState)

    /** Coins were charged: [chargedMinute] minutes are left at the call's price. */
    fun chargeNotify(type: Int, chargedMinute: Int)

    fun detach()

    /** Where the remote user's video goes, if this view shows video. */
    fun getContentContainer(): ViewGroup?

    /** Where the local user's video goes, if this view shows video. */
    fun getOverlayContainer(): ViewGroup?

    fun onEngineChanged(engine: CallEngine)

    /** The service's names for the calls above. */
    fun bindState(state: CallState) = onCallStateChanged(state)

    fun onStateChanged(state: CallState) = onCallStateUpdated(state)

    fun onCoinCharge(coin: Int, minutesLeft: Int) = chargeNotify(coin, minutesLeft)

    fun remoteVideoContainer(): ViewGroup? = getContentContainer()

    companion object {
        /** The status of a call that rings or joins (see CallState.callView). */
        @JvmField
        val INIT = Status.INIT
    }
}
