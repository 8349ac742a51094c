package app.chat.im.client

import app.result.Result
import im.client.impl.SocketFailure
import sdk.kit.im.host.ImLink
import java.net.InetSocketAddress
import java.net.Socket

/**
 * One TCP connection to the IM server. open connects on its own thread and hands the socket (or
 * the failure) to the callback; each state change goes to stateListener.
 */
open class Connection(private val stateListener: ((ImLink.State) -> Unit)? = null) : ImLink {

    fun interface Factory {
        fun create(): Connection
    }

    @Volatile
    private var state: ImLink.State = ImLink.State.INIT

    @Volatile
    private var socket: Socket? = null

    override fun getState(): ImLink.State = state

    override fun isConnected(): Boolean = state == ImLink.State.CONNECTED || state == ImLink.State.AUTHORIZED

    override fun isConnecting(): Boolean = state == ImLink.State.CONNECTING

    /** Marks an open link authorised; only the client manager calls this. */
    fun markAuthorized() {
        if (isConnected()) setState(ImLink.State.AUTHORIZED)
    }

    private fun setState(value: ImLink.State) {
        if (state == value) return
        state = value
        stateListener?.invoke(value)
    }

    open fun open(host: String, port: Int, timeoutMillis: Int, callback: (Result<Socket>) -> Unit) {
        setState(ImLink.State.CONNECTING)
        // Kept before the thread connects it, so a disconnect meanwhile closes it and the connect fails.
        val s = Socket()
        socket = s
        Thread({
            try {
                s.tcpNoDelay = true
                s.connect(InetSocketAddress(host, port), timeoutMillis)
                setState(ImLink.State.CONNECTED)
                callback(Result.Success(s))
            } catch (e: Exception) {
                runCatching { s.close() }
                setState(ImLink.State.FAILED)
                callback(Result.Failure(SocketFailure(e, null)))
            }
        }, "im-connect").apply { isDaemon = true }.start()
    }

    open fun disconnect() {
        val s = socket
        socket = null
        if (s != null) runCatching { s.close() }
        if (state != ImLink.State.INIT) setState(ImLink.State.DISCONNECTED)
    }
}
