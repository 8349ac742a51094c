package app.connection

import java.util.concurrent.CopyOnWriteArrayList

/** The listeners of the IM session (the stores of the data layer) and what the session tells them. */
object ConnectionManager {
    enum class State { Idle, Connecting, Connected, Authorized, Disconnected }

    private val listeners = CopyOnWriteArrayList<ConnectionListener>()

    @JvmStatic
    fun addListener(listener: ConnectionListener) {
        listeners.addIfAbsent(listener)
    }

    @JvmStatic
    fun removeListener(listener: ConnectionListener) {
        listeners.remove(listener)
    }

    /** Another user signed in. */
    @JvmStatic
    fun notifyUserChanged(userId: Long) {
        listeners.forEach { it.onUserChanged(userId) }
    }

    /** The session ended (sign-out): each listener releases what it holds. */
    @JvmStatic
    fun notifyDestroy() {
        listeners.forEach { it.onDestroy() }
    }
}
