package im.client

import app.chat.im.rpc.RequestKind
import app.chat.im.rpc.RpcRequest
import com.google.protobuf.MessageLite
import java.util.concurrent.atomic.AtomicLong

/**
 * Builds one RpcRequest: body (also called request) is the payload, type (also called command)
 * the pb.Default.PackageType number. Each build takes a new request id.
 */
class RequestBuilder<T : MessageLite> {
    var body: T? = null
    var type: Int = 0
    var kind: RequestKind = RequestKind.Normal

    var request: T?
        get() = body
        set(value) {
            body = value
        }

    var command: Int
        get() = type
        set(value) {
            type = value
        }

    fun body(value: T): RequestBuilder<T> {
        body = value
        return this
    }

    fun build(): RpcRequest<T> = RpcRequest(
        payload = body,
        type = type,
        requestId = nextRequestId(),
        kind = kind,
        clientId = ClientInfo.clientId(),
        clientVersion = ClientInfo.clientVersion,
        clientProduct = ClientInfo.clientProduct,
        uuid = ClientInfo.deviceInfo(),
    )

    companion object {
        private val ids = AtomicLong(System.currentTimeMillis() % 1_000_000L * 1000L)

        @JvmStatic
        fun nextRequestId(): Long = ids.incrementAndGet()
    }
}

/** What each request tells the server about the client; the host sets these at start. */
object ClientInfo {
    @JvmField
    var clientVersion: String = ""

    @JvmField
    var clientProduct: String = "android"

    @JvmField
    var clientIdProvider: () -> String = { "" }

    @JvmField
    var deviceInfoProvider: () -> String = { "" }

    fun clientId(): String = clientIdProvider()

    fun deviceInfo(): String = deviceInfoProvider()
}
