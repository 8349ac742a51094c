/*
 * Recalls a message by sending the prepared request to the party. Only after the server accepts it
 * is the local copy replaced with its recalled form and a toast shown. A failure just shows the
 * error.
 */
package app.chat.message.list

import app.chat.message.toRecalled
import app.result.Result
import app.chat.im.rpc.RpcRequest
import app.util.showError
import app.util.showToast
import pb.Conversation
import pb.Group

/**
 * 撤回消息
 */
class RecallMessageTask(
    private val page: PartyMsgListPage,
    private val request: RpcRequest<Group.PartyMessageSendRequest>,
    private val message: Conversation.ChatMessage
) {
    suspend operator fun invoke() {
        val party = page.partyViewModel.value
        val repo = party.repo()

        val response = repo.sendPartyRequest(page.partyId, request)

        when (response) {
            is Result.Success<Group.PartyMessageSendResponse> -> {
                // The local record is found by the message's own party id and message id, not by
                // page.partyId.
                page.partyViewModel.value.repo()
                    .recallMessage(message.partyId, message.messageId, message.toRecalled())
                page.context.showToast("已撤回")
            }
            is Result.Failure -> {
                response.error.showError()
            }
        }
    }
}
