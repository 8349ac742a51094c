/*
 * Fetches a party's details and returns the result unchanged. A failure that is a RangeException
 * whose rangeStart is 60301 calls onBanned. A success saves the item with the party id and last
 * message id from the detail.
 */
package app.chat.message.list

import app.party.model.PartyItem
import app.party.model.PartySessionViewModel
import app.error.RangeException
import app.result.Result

/**
 * 查询 party 详细数据
 */
class RefreshPartyDetailTask(
    private val viewModel: PartySessionViewModel,
    private val item: PartyItem
) {
    suspend operator fun invoke(chatViewModel: PartySessionViewModel) =
        chatViewModel.repo().fetchPartyDetail(item.partyId).also {
            if (it is Result.Failure) {
                (it.error as? RangeException)?.let { e ->
                    if (e.rangeStart == 60301L) {
                        viewModel.onBanned()
                    }
                }
            }
            if (it is Result.Success) {
                val detail = it.value
                // 记录属性信息
                chatViewModel.repo().saveItem(
                    item.copy(
                        partyId = detail.partyId,
                        lastMessageId = detail.lastMessageId
                    ),
                    "PARTY DETAIL"
                )
            }
        }
}
