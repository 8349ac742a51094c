package app.chat.im.client

import java.util.concurrent.CopyOnWriteArrayList

/** Process-wide bus for IM events that have no caller waiting on them (receive errors). */
object ImEvents {
    @JvmField
    val bus = Bus()

    class Bus {
        private val subscribers = CopyOnWriteArrayList<(Any) -> Unit>()

        fun subscribe(subscriber: (Any) -> Unit) {
            subscribers.add(subscriber)
        }

        fun unsubscribe(subscriber: (Any) -> Unit) {
            subscribers.remove(subscriber)
        }

        fun post(event: Any) {
            subscribers.forEach { it(event) }
        }

        /** A frame could not be received or decoded. */
        class ReceiveError(@JvmField val failure: Any)
    }
}
