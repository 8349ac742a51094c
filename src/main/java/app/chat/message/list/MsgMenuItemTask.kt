/*
 * Hides one chat message on the server as a menu action and reports the outcome on the page: the
 * error on failure, a toast on success.
 */
package app.chat.message.list

import app.R
import app.chat.message.runRequest
import app.root.RootApi
import app.result.Result
import app.ui.moreaction.Analytics
import app.util.showError
import app.util.showToast
import pb.Conversation

class MsgMenuItemTask(
    private val page: PartyMsgListPage,
    private val message: Conversation.ChatMessage
) {
    suspend operator fun invoke() {
        Analytics.start(page.router)
        val result = runRequest { sid -> RootApi.get().hideMessage(sid, page.partyId, message.messageId) }
        // Analytics.end runs in each branch, so the tracking started before the request is closed
        // whether the request fails or succeeds.
        if (result is Result.Failure) {
            Analytics.end(page.router)
            result.error.showError()
        }
        if (result is Result.Success) {
            Analytics.end(page.router)
            page.requireContext().showToast(R.string.repost_succeed)
        }
    }
}
