/*
 * Adapts the process's RpcClientImpl to ImLink and ConnectionListener. The client is looked up
 * through clientProvider on every call, so a client made later or replaced is picked up, and while
 * it returns null the state is INIT and every check is false. Each connection event goes first to
 * the plain state listeners, then to the registered IMCallbacks.
 */
package sdk.kit.im.service

import com.google.protobuf.MessageLite
import core.error.ApiError
import im.client.ConnectionListener
import im.client.impl.RpcClientImpl
import pb.Default
import sdk.kit.im.host.IMCallback
import sdk.kit.im.host.ImLink
import sdk.kit.im.proto.IMEvent
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The IM link as IMSdk.connection() gives it: the state of the client's socket, state listeners,
 * and the IMCallbacks every connection event is handed to.
 */
class IMConnection internal constructor(private val clientProvider: () -> RpcClientImpl?) : ImLink, ConnectionListener {
    /**
     * Copy-on-write lists let a listener or callback be added or removed during a dispatch, and
     * that dispatch still runs over the list as it was when it began.
     */
    private val stateListeners = CopyOnWriteArrayList<(ImLink.State) -> Unit>()
    internal val callbacks = CopyOnWriteArrayList<IMCallback>()

    fun addStateListener(listener: (ImLink.State) -> Unit) {
        // Adding the same lambda instance twice registers it once, and removing it needs that same
        // instance, since two separately created lambdas are not equal.
        stateListeners.addIfAbsent(listener)
    }

    fun removeStateListener(listener: (ImLink.State) -> Unit) {
        stateListeners.remove(listener)
    }

    override fun getState(): ImLink.State {
        val client = clientProvider() ?: return ImLink.State.INIT
        // AUTHORIZED needs both the authorized flag and a live socket: if the socket has dropped
        // while authorized is still true, the client's own state is returned instead.
        return if (client.authorized && client.imClient.isConnected) ImLink.State.AUTHORIZED else client.state
    }

    override fun isConnected(): Boolean = clientProvider()?.imClient?.isConnected == true

    override fun isConnecting(): Boolean = getState() == ImLink.State.CONNECTING

    fun isAuthorized(): Boolean = clientProvider()?.authorized == true

    override fun onConnectionState(state: ImLink.State) {
        stateListeners.forEach { it(state) }
        callbacks.forEach { it.onStateChanged(state) }
    }

    override fun onTcpAuthorized(time: Long) {
        // If no client is present at this moment, callbacks are told user 0.
        val userId = clientProvider()?.userId ?: 0L
        stateListeners.forEach { it(ImLink.State.AUTHORIZED) }
        // The AUTHORIZED state goes out on both channels before onAuthorized, so each callback has
        // seen the state change when it hears the user id.
        callbacks.forEach { it.onStateChanged(ImLink.State.AUTHORIZED) }
        callbacks.forEach { it.onAuthorized(userId) }
    }

    override fun onAuthInvalidate() {
        // Only callbacks hear this; state listeners get no state change from it.
        callbacks.forEach { it.onAuthInvalidate() }
    }

    override fun onHeartBeat(heartbeat: Default.HeartBeatResponse) {
        callbacks.forEach { it.onHeartBeat(heartbeat) }
    }

    override fun onMessagePush(message: IMEvent<MessageLite>) {
        callbacks.forEach { it.onMessage(message) }
    }

    override fun onError(failure: ApiError) {
        callbacks.forEach { it.onFailure(failure) }
    }
}
