package sdk.kit.im.proto

/**
 * A frame the IM server pushed, as the host receives it in IMCallback.onMessage: payload is the
 * parsed body, command() its pb.Default.PackageType. The same thing as RpcResponse.
 */
typealias IMEvent<T> = app.chat.im.rpc.RpcResponse<T>
