/*
 * Shows a toast, waits 500 ms, then removes sessionParty navigation stacks.
 */
package app.chat.message.list

import app.util.showToast
import kotlinx.coroutines.delay

suspend fun refreshDetailSuspend(page: PartySessionPage) {
    page.context.showToast("您已退出群聊")
    delay(500)
    page.router.removeStacks(SessionPartyFilter)
}
