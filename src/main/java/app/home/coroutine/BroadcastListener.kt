package app.home.coroutine

import pb.Default
import pb.Group

/**
 * Pages that show broadcasts (the chat list, the match page) register one with
 * MainActivity.addCallback while they are shown; MainActivity hands each broadcast push to all of
 * them on the main thread.
 */
interface BroadcastListener {

    /** A party-room broadcast; null when the push carried another payload. */
    fun onPartyBroadcast(broadcast: Group.PartyBroadcast?)

    /** An LED broadcast line, already queued in app.ui.home.BroadcastQueue. */
    fun onLedBroadcast(broadcast: Default.LedBroadcastMessage)
}
