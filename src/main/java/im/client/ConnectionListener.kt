package im.client

import app.chat.im.rpc.RpcResponse
import com.google.protobuf.MessageLite
import pb.Default
import sdk.kit.im.host.ImLink
import java.util.concurrent.CopyOnWriteArrayList

/**
 * What the IM connection reports: state changes, authorisation (with the server time), heartbeats,
 * pushes, receive errors and the end of a connection. Listeners are process-wide, so they outlive
 * a client instance.
 */
interface ConnectionListener {
    fun onConnectionState(state: ImLink.State) {}

    fun onTcpAuthorized(time: Long) {}

    fun onAuthInvalidate() {}

    fun onHeartBeat(heartbeat: Default.HeartBeatResponse) {}

    fun onMessagePush(message: RpcResponse<MessageLite>) {}

    fun onError(failure: core.error.ApiError) {}

    fun onDisconnect() {}

    companion object {
        @JvmField
        val listeners = CopyOnWriteArrayList<ConnectionListener>()

        @JvmStatic
        fun addConnectionStateListener(listener: ConnectionListener) {
            listeners.addIfAbsent(listener)
        }

        @JvmStatic
        fun removeConnectionStateListener(listener: ConnectionListener) {
            listeners.remove(listener)
        }

        @JvmStatic
        fun dispatch(block: (ConnectionListener) -> Unit) {
            listeners.forEach(block)
        }
    }
}
