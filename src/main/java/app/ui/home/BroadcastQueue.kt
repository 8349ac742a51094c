package app.ui.home

import app.home.coroutine.ItemRegistry
import app.widget.broadcast.LedMessage

/**
 * The LED broadcast lines waiting to be shown, oldest first (ItemRegistry's list). MainActivity
 * appends each pushed line (keeping at most 30); the banner takes them from the front.
 */
object BroadcastQueue {
    val messages: MutableList<LedMessage>
        get() = ItemRegistry.items
}
