package sdk.kit.im

import im.client.ConnectionListener
import im.client.impl.RpcClientImpl
import sdk.kit.im.host.IMCallback
import sdk.kit.im.host.ImLink
import sdk.kit.im.service.DefaultMessenger
import sdk.kit.im.service.IMClient
import sdk.kit.im.service.IMConnection
import sdk.kit.im.service.Messenger
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Entry point of the IM SDK: the host sets client (once per process), adds its callbacks, then
 * calls start. connection() reports the link, messenger() sends requests.
 */
object IMSdk {
    @JvmStatic
    var client: IMClient? = null

    private val connection = IMConnection { client?.rpc }
    private val messenger = DefaultMessenger()

    /** Run by clearCache(): each drops one in-memory IM cache. */
    @JvmField
    val cacheCleaners = CopyOnWriteArrayList<() -> Unit>()

    init {
        ConnectionListener.addConnectionStateListener(connection)
    }

    @JvmStatic
    fun addCallback(callback: IMCallback) {
        connection.callbacks.addIfAbsent(callback)
    }

    @JvmStatic
    fun removeCallback(callback: IMCallback) {
        connection.callbacks.remove(callback)
    }

    /** Opens and authorises the socket; the client must be set first. */
    @JvmStatic
    fun start() {
        val c = client ?: throw IllegalStateException("call IMSdk.init first: IMSdk.client is not set")
        c.start()
    }

    /** Closes the socket; it stays closed until start (sign-out). */
    @JvmStatic
    fun stop() {
        client?.stop()
    }

    /** Reconnects a started client whose socket dropped. */
    @JvmStatic
    fun ensureConnected() {
        val c = client ?: return
        if (c.isStarted() && !connection.isConnected()) RpcClientImpl.reconnect(c.rpc, 0L)
    }

    @JvmStatic
    fun connection(): ImLink = connection

    @JvmStatic
    fun messenger(): Messenger = messenger
}
