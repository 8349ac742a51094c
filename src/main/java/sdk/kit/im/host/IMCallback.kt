package sdk.kit.im.host

import com.google.protobuf.MessageLite
import core.error.ApiError
import pb.Default
import sdk.kit.im.IMSdk
import sdk.kit.im.proto.IMEvent

/**
 * What the host hears from the IM connection. Every member has an empty default, so a host
 * overrides only what it handles. Payloads of onMessage are the generated pb messages.
 */
interface IMCallback {
    fun onStateChanged(state: ImLink.State) {}

    /** The server refused the session id: the user must sign in again. */
    fun onAuthInvalidate() {}

    fun onAuthorized(userId: Long) {}

    fun onHeartBeat(packet: Default.HeartBeatResponse) {}

    fun onFailure(failure: ApiError) {}

    fun onMessage(packet: IMEvent<MessageLite>) {}

    companion object {
        /** The same as IMSdk.addCallback. */
        @JvmStatic
        fun register(callback: IMCallback) = IMSdk.addCallback(callback)

        @JvmStatic
        fun unregister(callback: IMCallback) = IMSdk.removeCallback(callback)
    }
}
