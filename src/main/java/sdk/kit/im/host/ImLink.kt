package sdk.kit.im.host

/**
 * The IM socket link as the host sees it. app.chat.im.client.Connection is the implementation;
 * State is reported to IMCallback.onStateChanged and to IMConnection's state listeners.
 */
interface ImLink {
    enum class State { INIT, CONNECTING, CONNECTED, AUTHORIZED, DISCONNECTED, FAILED }

    fun getState(): State

    fun isConnected(): Boolean

    fun isConnecting(): Boolean
}
