package app.chat.im.client

/** Settings of one connect: how long opening the socket may take. */
class ConnectConfig(@JvmField val timeoutMillis: Int = 10_000)
