package app.chat.im.rpc

import com.google.protobuf.MessageLite
import pb.Default

/**
 * One decoded frame from the server: an answer (requestId of a sent request) or a push
 * (requestId 0). code 0 is success; any other code makes it an error carrying message.
 */
class RpcResponse<T : MessageLite?>(
    @JvmField val type: Int,
    @JvmField val requestId: Long,
    @JvmField val code: Int,
    @JvmField val message: String,
    @JvmField val payload: T?,
) {
    val isError: Boolean get() = code != 0

    val isPush: Boolean get() = requestId == 0L

    /** The package type of this frame; UNRECOGNIZED for a number this build does not know. */
    fun command(): Default.PackageType = Default.PackageType.forNumber(type) ?: Default.PackageType.UNRECOGNIZED

    fun summary(): String =
        "${command().name}($type) id=$requestId code=$code${if (message.isNotEmpty()) " msg=$message" else ""} " +
            "payload=${payload?.javaClass?.simpleName}"

    override fun toString(): String = "RpcResponse(${summary()})"
}
