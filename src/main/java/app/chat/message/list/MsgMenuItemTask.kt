package app.chat.message.list

import app.chat.message.menu.MessageMenuRequest
import app.chat.message.sendRequest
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
        // Both Success and Failure end the msgMenu measurement started here before showing their
        // error or toast.
        Analytics.msgMenu.start(page.navigator)
        val result = sendRequest(request = MessageMenuRequest(page.partyId, message.messageId, null))
        if (result is Result.Failure) {
            Analytics.msgMenu.end(page.navigator)
            result.error.showError()
        }
        if (result is Result.Success) {
            Analytics.msgMenu.end(page.navigator)
            page.requireContext().showToast(R.string.repost_succeed)
        }
    }
}
