package app.ws

/** One message the IM connection received: its package type number and its payload. */
class WsMessage<T>(@JvmField val type: Int, @JvmField val payload: T?)
