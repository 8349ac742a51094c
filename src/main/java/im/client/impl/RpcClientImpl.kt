/*
 * Keeps one IM socket alive for the process and holds back requests until it is authorised. start
 * sets started and calls connect, which checks for a provider and a sid, opens the socket through
 * imClient and then sends an Auth request. A good answer sets userId and authorized, syncs
 * ServerClock, flushes the held requests and starts the heartbeat loop. Until then send queues
 * requests in offlineRequests under that list's lock, and cancel removes a request both from that
 * list and from imClient. A failed connect, the network coming back or a ReadFailedEvent schedules
 * reconnect, and stop turns this off by clearing started.
 */
package im.client.impl

import android.util.Log
import app.chat.im.client.ConnectConfig
import app.chat.im.client.Connection
import app.chat.im.client.ImClientApi
import app.chat.im.client.Transporter
import app.chat.im.rpc.RequestKind
import app.chat.im.rpc.RpcRequest
import app.chat.im.rpc.RpcResponse
import app.debug.DebugFlags
import app.im.time.ServerClock
import app.result.Result
import com.google.protobuf.MessageLite
import core.error.ApiError
import im.client.ConnectionListener
import im.client.RequestBuilder
import im.client.RpcClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import pb.Default
import sdk.kit.im.host.ImLink
import java.util.LinkedList

/**
 * The IM client manager: opens the socket through ImClient, authorises it with the session id,
 * holds requests made while not authorised and flushes them once authorised, sends heartbeats,
 * hands pushes to the ConnectionListeners and reconnects after the socket drops.
 */
class RpcClientImpl(
    /** Gives the sid and user id to authorise with; null means none is set up (AuthInfoMissing). */
    @JvmField var authInfoProvider: AuthInfoProvider? = null,
) : RpcClient {

    /** The session the socket is authorised with. */
    interface AuthInfoProvider {
        /**
         * Read again on every connect and authorize; null stops that attempt with SidMissing, and
         * no retry is scheduled from here.
         */
        fun sid(): String?
    }

    /** What to run once a disconnect has finished, and the event that caused it. */
    class Session(@JvmField val callback: ((Any?) -> Unit)?, @JvmField val event: Any?)

    @JvmField
    val imClient: ImClient = ImClient(Connection.Factory { @Suppress("UNCHECKED_CAST") Connection(ConnectionStateListener(this) as (ImLink.State) -> Unit) }, Transporter())

    /** Requests made while the socket was not authorised, oldest first. */
    @JvmField
    val offlineRequests = LinkedList<OfflineRequest>()

    /**
     * Passed to imClient.connect on each attempt, so a change takes effect on the next connect or
     * reconnect.
     */
    @JvmField
    var connectConfig = ConnectConfig()

    /**
     * Read before each wait, so changing it also affects the next beat of a running loop.
     */
    @JvmField
    var heartbeatMillis = 30_000L

    /**
     * SupervisorJob keeps one failed child (heartbeat, reconnect or flush) from cancelling the
     * others; stop cancels only the heartbeat and reconnect jobs, not this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * True between start and stop; connect and the reconnect job check it, so once stop clears it
     * no retry connects.
     */
    @Volatile
    var started = false
        private set

    /**
     * Set only by a good auth answer and cleared by stop or a ReadFailedEvent; send queues while
     * it is false.
     */
    @Volatile
    var authorized = false
        private set

    /**
     * Taken from the AuthResponse; 0 when the answer carried none.
     */
    @Volatile
    var userId = 0L
        private set

    /**
     * Replacing either job cancels the old one first, so a new heartbeat loop or pending reconnect
     * takes the old one's place.
     */
    private var heartbeatJob: Job? = null
    private var reconnectJob: Job? = null

    /**
     * Assigning NetworkMonitor.listener replaces the listener that was there before.
     */
    init {
        imClient.messageListener = { response -> onMessage(response) }
        imClient.errorListener = ReceiveErrorHandler(this) as (ApiError) -> Unit
        NetworkMonitor.listener = { available -> onNetworkChanged(available) }
    }

    val state: ImLink.State get() = imClient.state

    /** Connects and authorises; a client already connected or connecting is left as it is. */
    fun start() {
        // Example: start while CONNECTING returns at once, while start after a dropped socket
        // (started still true, not connected, not connecting) connects again.
        if (started && (imClient.isConnected || imClient.state == ImLink.State.CONNECTING)) return
        started = true
        connect()
    }

    /** Drops the socket and stays offline until start is called again (logout). */
    fun stop() {
        // started is cleared first so a reconnect job that gets past cancel does not connect; held
        // requests are dropped without their callbacks being called.
        started = false
        authorized = false
        heartbeatJob?.cancel()
        reconnectJob?.cancel()
        synchronized(offlineRequests) { offlineRequests.clear() }
        imClient.disconnect {}
    }

    private fun connect() {
        if (!started) return
        // Checked before opening the socket, so a missing provider or sid fails at once; neither
        // case schedules a retry.
        val provider = authInfoProvider
        if (provider == null) {
            notifyError(AuthInfoMissing())
            return
        }
        if (provider.sid() == null) {
            notifyError(SidMissing())
            return
        }
        imClient.connect(connectConfig) { result ->
            when (result) {
                is Result.Success -> authorize()
                is Result.Failure -> {
                    notifyError(result.error)
                    // reconnect skips the retry if stop ran or a socket came up in the meantime.
                    reconnect(this, RETRY_MILLIS)
                }
            }
        }
    }

    private fun authorize() {
        val sid = authInfoProvider?.sid()
        if (sid == null) {
            notifyError(SidMissing())
            return
        }
        // The Auth request goes to imClient directly, bypassing send, which would queue it because
        // authorized is still false.
        val request = RequestBuilder<Default.AuthRequest>().run {
            body = Default.AuthRequest.newBuilder().setSid(sid).build()
            type = Default.PackageType.Auth.number
            kind = RequestKind.Flow
            build()
        }
        if (DebugFlags.infoEnabled) Log.i(TAG, "authorize im socket")
        @Suppress("UNCHECKED_CAST")
        imClient.send(request as RpcRequest<MessageLite>) { result ->
            onAuthorized(result)
        }
    }

    private fun onAuthorized(result: Result<RpcResponse<MessageLite>>) {
        // A transport failure and an error answer both miss the success path; only code 401 is
        // handled as a rejected sid.
        val response = (result as? Result.Success)?.value
        if (response != null && !response.isError) {
            val auth = response.payload as? Default.AuthResponse
            userId = auth?.userId ?: 0L
            auth?.time?.let { ServerClock.sync(it) }
            authorized = true
            imClient.connection?.markAuthorized()
            if (DebugFlags.infoEnabled) Log.i(TAG, "im authorized, user $userId")
            // Listeners get the server time when there is an AuthResponse, else the local clock.
            ConnectionListener.dispatch { it.onTcpAuthorized(auth?.time ?: System.currentTimeMillis()) }
            // The flush is launched after authorized is set, so requests made from then on go
            // straight to imClient.
            scope.launch(block = FlushOfflineRequests(this, null) as suspend CoroutineScope.() -> Unit)
            startHeartbeat()
            return
        }
        if (response != null && response.code == CODE_AUTH_INVALID) {
            if (DebugFlags.warnEnabled) Log.w(TAG, "im auth invalid: ${response.message}")
            ConnectionListener.dispatch { it.onAuthInvalidate() }
            // A rejected sid disconnects without scheduling a reconnect here.
            imClient.disconnect {}
            return
        }
        notifyError((result as? Result.Failure)?.error ?: MessageFailure("im auth failed: ${response?.message}"))
        scope.launch(block = ReconnectDelay(this, null) as suspend CoroutineScope.() -> Unit)
    }

    private fun startHeartbeat() {
        heartbeatJob?.cancel()
        heartbeatJob = scope.launch {
            // authorized is checked before and after each wait, so a drop during the delay ends
            // the loop without sending.
            while (isActive && authorized) {
                delay(heartbeatMillis)
                if (!authorized) break
                val request = RequestBuilder<Default.HeartBeatRequest>().run {
                    body = Default.HeartBeatRequest.getDefaultInstance()
                    type = Default.PackageType.HeartBeat.number
                    kind = RequestKind.Flow
                    build()
                }
                @Suppress("UNCHECKED_CAST")
                imClient.send(request as RpcRequest<MessageLite>) { result ->
                    val hb = ((result as? Result.Success)?.value?.payload) as? Default.HeartBeatResponse
                    if (hb != null) ConnectionListener.dispatch { it.onHeartBeat(hb) }
                }
            }
        }
    }

    private fun onMessage(response: RpcResponse<MessageLite>) {
        val payload = response.payload
        // Heartbeat answers that reach here with no waiting callback are still reported as
        // heartbeats, not as pushes.
        if (payload is Default.HeartBeatResponse) {
            ConnectionListener.dispatch { it.onHeartBeat(payload) }
            return
        }
        if (DebugFlags.debugEnabled) Log.d(TAG, "push ${response.summary()}")
        ConnectionListener.dispatch { it.onMessagePush(response) }
    }

    private fun onNetworkChanged(available: Boolean) {
        if (DebugFlags.infoEnabled) Log.i(TAG, "network available: $available")
        // Only a network becoming available while started and disconnected schedules a retry.
        if (available && started && !imClient.isConnected) reconnect(this, RETRY_MILLIS)
    }

    /** Handles a socket event: a failed read drops the socket, tells the listeners and reconnects. */
    fun onEvent(event: Any?) {
        // Events of any other type are ignored.
        if (event is ReadFailedEvent) {
            // Cleared before disconnecting so that send starts queuing at once instead of handing
            // requests to the dropped socket.
            authorized = false
            heartbeatJob?.cancel()
            // DisconnectHandler runs this callback once imClient has finished disconnecting, so
            // listeners hear onDisconnect and the reconnect is scheduled only after that teardown.
            val session = Session({ ev ->
                ConnectionListener.dispatch { it.onDisconnect() }
                if (DebugFlags.infoEnabled) Log.i(TAG, "socket dropped ($ev), reconnect")
                reconnect(this, RETRY_MILLIS)
            }, event)
            @Suppress("UNCHECKED_CAST")
            imClient.disconnect(DisconnectHandler(DisconnectScope(session)) as () -> Unit)
        }
    }

    private fun notifyError(error: ApiError) {
        if (DebugFlags.warnEnabled) Log.w(TAG, "im error: ${error.description}")
        ConnectionListener.dispatch { it.onError(error) }
    }

    override fun send(request: RpcRequest<out MessageLite?>, callback: ((Result<RpcResponse<MessageLite>>) -> Unit)?) {
        @Suppress("UNCHECKED_CAST")
        val req = request as RpcRequest<MessageLite>
        // The check and the enqueue share the lock with stop and cancel, so a request is not added
        // while the list is being cleared or searched.
        synchronized(offlineRequests) {
            if (!authorized || !imClient.isConnected) {
                offlineRequests.addLast(OfflineRequest(req, callback))
                if (DebugFlags.debugEnabled) Log.d(TAG, "hold offline request $req")
                return
            }
        }
        imClient.send(req, callback)
    }

    override fun cancel(request: RpcRequest<out MessageLite?>) {
        @Suppress("UNCHECKED_CAST")
        val req = request as RpcRequest<MessageLite>
        synchronized(offlineRequests) {
            // Matches by identity, so only the object passed to send is removed; imClient.cancel
            // is also called in case the request had already gone out.
            offlineRequests.removeAll { it.request === req }
        }
        imClient.cancel(req)
    }

    companion object {
        private const val TAG = "OKIM/CM"
        /**
         * Delay before each retry; reconnect also falls back to it when given null.
         */
        const val RETRY_MILLIS = 500L

        /** The answer code of an AuthRequest whose sid the server does not accept. */
        const val CODE_AUTH_INVALID = 401

        @JvmStatic
        fun onConnectionStateChange(client: RpcClientImpl, state: ImLink.State) {
            if (DebugFlags.debugEnabled) Log.d(TAG, "connection state $state")
            // Forwards every socket state to each ConnectionListener, in list order.
            ConnectionListener.dispatch { it.onConnectionState(state) }
        }

        /** Connects again after delayMillis unless the client was stopped or is connected by then. */
        @JvmStatic
        fun reconnect(client: RpcClientImpl, delayMillis: Long?) {
            // Locks on the client so two callers cannot both cancel and then both launch; the
            // newest call wins. Example: a failed connect and a network-up event within 500 ms
            // leave one pending attempt.
            synchronized(client) {
                client.reconnectJob?.cancel()
                client.reconnectJob = client.scope.launch {
                    delay(delayMillis ?: RETRY_MILLIS)
                    val st = client.imClient.state
                    // Rechecked after the delay because stop, a successful connect or a connect in
                    // progress may have happened meanwhile.
                    if (client.started && !client.imClient.isConnected && st != ImLink.State.CONNECTING) {
                        client.connect()
                    }
                }
            }
        }
    }
}
