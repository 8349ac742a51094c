/*
 * Follows the same flow as the charm rank but for type "wealth": loadRichData launches a
 * RichDataCoroutine in a RichListViewModel's scope. On success its invoke passes the member list
 * to topUsers and null to apiError; on failure it passes only the error to apiError.
 */
package app.charm.rank

import app.result.Result
import app.chat.message.list.PartyApi
import app.chat.message.list.TopListResp
import app.chat.message.runSuspendRequest
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class RichDataCoroutine(
    private val viewModel: RichListViewModel,
    private val partyId: Long
) {
    suspend operator fun invoke() {
        val topListResp: Result<TopListResp> = runSuspendRequest {
            // Uses the same TOP_LIMIT of 20 as the charm rank, so changing that constant changes
            // both requests.
            PartyApi.getApi().getPartyTop(it, partyId = partyId, type = "wealth", limit = TOP_LIMIT)
        }
        if (topListResp is Result.Success) {
            viewModel.topUsers.j(topListResp.value.memberList)
            viewModel.apiError.j(null)
        }
        if (topListResp is Result.Failure) {
            viewModel.apiError.j(topListResp.error)
        }
    }

}

/** Loads party partyId's wealth rank into viewModel, in the view model's scope. */
fun loadRichData(viewModel: RichListViewModel, partyId: Long) {
    viewModel.viewModelScope.launch { RichDataCoroutine(viewModel, partyId)() }
}
