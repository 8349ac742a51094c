package sdk.kit.im.features.conversation.session.call

import sdk.kit.im.host.ImLink

/**
 * Keeps the call side in step with the IM link: every state change goes to the call plugins, and
 * lastState tells whether the link is up.
 */
object CallStateSync {
    @Volatile
    var lastState: ImLink.State = ImLink.State.INIT
        private set

    @JvmStatic
    fun onConnectionChanged(state: ImLink.State) {
        lastState = state
        CallCenter.onConnectionChanged(state)
    }

    val isLinkUp: Boolean get() = lastState == ImLink.State.CONNECTED || lastState == ImLink.State.AUTHORIZED
}
