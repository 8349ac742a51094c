/*
 * After a message is sent, fetches the party's latest messages, builds a SyncResult from them and
 * posts it to the view model so the UI can show the synced range; a failed fetch is only logged.
 */
package app.chat.message.list

import android.util.Log
import app.core.party.SyncResult
import app.debug.DebugFlags
import app.party.model.PartySessionViewModel
import app.result.Result
import pb.Group

/**
 * 消息发送后, 拉取最新一页消息.
 *
 * 需要把同步到的 消息范围 回报给 UI 显示出来.
 */
class PartySyncAfterSendTask(
    private val viewModel: PartySessionViewModel,
    private val response: Group.PartyMessageSendResponse
) {
    suspend operator fun invoke() {
        if (DebugFlags.verbose) {
            Log.v("PartySessionVM/P", "sent ${response.messageId} diff greater than a page size. load latest")
        }
        val repo = viewModel.repo()
        val result = repo.fetchMessages(response.partyId, false)
        when (result) {
            is Result.Success<Group.PartyMessageListResponse> -> {
                val listResponse = result.value
                val newMessages = listResponse.chatMessageListList

                // The locally stored last message id, or 0 when none is stored, is the lower bound
                // for the last id that gets reported.
                val maxHidden =
                    viewModel.repo().lastMessageIdOf(listResponse.partyId) ?: 0L

                // second is the larger of the stored and fetched last ids: stored 120 with fetched
                // 150 gives 150, while stored 200 with fetched 150 keeps 200.
                val syncResult = with(maxHidden to maxHidden.coerceAtLeast(listResponse.lastMessageId)) {
                    // An empty page still reports the last id, but with an empty range, no
                    // messages and a null target.
                    if (newMessages.isEmpty()) {
                        SyncResult(second, LongRange.EMPTY, emptyList(), null)
                    } else {
                        // The range runs from the first to the last message id of the page in the
                        // order returned, and the last id also serves as the target.
                        SyncResult(
                            second,
                            LongRange(newMessages.first().messageId, newMessages.last().messageId),
                            newMessages,
                            second
                        )
                    }
                }

                if (DebugFlags.debug) {
                    Log.d(
                        "PartySessionVM/P",
                        "sent ${response.messageId} sync done with: ${syncResult.range} lastId:${syncResult.lastId} target:${syncResult.lastId}. notify ui"
                    )
                }
                viewModel.postSyncResult(syncResult)
            }
            is Result.Failure -> {
                val cause = result.error
                if (DebugFlags.warn) {
                    Log.w("PartySessionVM/P", "sync msg after sent ${response.messageId} failed. cause: ${cause.message}")
                }
            }
        }
    }
}
