package app.ui.home

import app.widget.broadcast.LedMessage

/**
 * The LED broadcast lines waiting to be shown, oldest first. MainActivity appends each pushed line
 * (keeping at most 30); the banner takes them from the front.
 */
object BroadcastQueue {
    val messages: MutableList<LedMessage> = mutableListOf()
}
