/*
 * Fetches a party's top list of type "rank", capped at TOP_LIMIT members, and routes the outcome
 * into a RankViewModel. loadCharmData launches a CharmDataCoroutine in the view model's scope and
 * invokes it once. The request runs through runSuspendRequest, and the Result it returns decides
 * which LiveData gets a value.
 */
package app.charm.rank

import app.result.Result
import app.chat.message.list.PartyApi
import app.chat.message.list.TopListResp
import app.chat.message.runSuspendRequest
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class CharmDataCoroutine(
    private val viewModel: RankViewModel,
    private val partyId: Long) {

    suspend operator fun invoke() {
        val topListResp: Result<TopListResp> = runSuspendRequest {
            PartyApi.getApi().getPartyTop(it, partyId = partyId, type = "rank", limit = TOP_LIMIT)
        }
        if (topListResp is Result.Success) {
            viewModel.usersLiveData.j(topListResp.value.memberList)
            viewModel.statusLiveData.j(null)
        }
        // If the Result is neither Success nor Failure, neither LiveData receives a value.
        if (topListResp is Result.Failure) {
            viewModel.statusLiveData.j(topListResp.error)
        }
    }
}

/** How many members a party rank lists. */
const val TOP_LIMIT = 20

/** Loads party partyId's charm rank into viewModel, in the view model's scope. */
fun loadCharmData(viewModel: RankViewModel, partyId: Long) {
    viewModel.viewModelScope.launch { CharmDataCoroutine(viewModel, partyId)() }
}
