package app.chat.message

import app.call.ui2.GiftPanelFragment
import app.router.Router

/**
 * Opens the gift modal at path (its arguments filled by args) and suspends until it closes; gives
 * the gift and count picked there (the panel pops with a GiftSendRequest), or null when it was
 * closed without a choice.
 */
suspend fun Router.awaitGiftModal(
  path: String,
  args: MutableMap<String, Any?>.() -> Unit,
): GiftPanelFragment.GiftSendRequest? =
  pushAsync<Any?>(path, null, null) { it.args() } as? GiftPanelFragment.GiftSendRequest
