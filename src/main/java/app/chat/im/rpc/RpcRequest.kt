package app.chat.im.rpc

import com.google.protobuf.MessageLite

/**
 * One request frame before encoding: the payload is encrypted and wrapped in a pb.Default.Request
 * by ProtoWriter. requestId pairs the answer with the caller's callback.
 */
class RpcRequest<T : MessageLite?>(
    @JvmField val payload: T?,
    @JvmField val type: Int,
    @JvmField val requestId: Long,
    @JvmField val kind: RequestKind = RequestKind.Normal,
    @JvmField val clientId: String = "",
    @JvmField val clientVersion: String = "",
    @JvmField val clientProduct: String = "",
    @JvmField val uuid: String = "",
) {
    override fun toString(): String =
        "RpcRequest(id=$requestId, type=$type, kind=$kind, payload=${payload?.javaClass?.simpleName})"
}
