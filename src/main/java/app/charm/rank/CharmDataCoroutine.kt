package app.charm.rank

import app.result.Result
import app.chat.message.list.PartyApi
import app.chat.message.list.TopListResp
import app.chat.message.runSuspendRequest
import app.util.queryWithDefaults

class CharmDataCoroutine(
    private val viewModel: RankViewModel,
    private val partyId: Long) {

    suspend operator fun invoke() {
        val topListResp: Result<TopListResp> = runSuspendRequest {
            PartyApi.getApi().queryWithDefaults(it, partyId = partyId, type = "rank")
        }
        if (topListResp is Result.Success) {
            viewModel.usersLiveData.j(topListResp.value.memberList)
            // Success passes null status, after the member list.
            viewModel.statusLiveData.j(null)
        }
        // On failure only statusLiveData receives the failure value; usersLiveData is left holding
        // its previous list.
        if (topListResp is Result.Failure) {
            viewModel.statusLiveData.j(topListResp.error)
        }
    }
}
