package app.charm.rank

import app.result.Result
import app.chat.message.list.PartyApi
import app.chat.message.list.TopListResp
import app.chat.message.runSuspendRequest
import app.util.queryWithDefaults

class RichDataCoroutine(
    private val viewModel: RichListViewModel,
    private val partyId: Long
) {
    suspend operator fun invoke() {
        val topListResp: Result<TopListResp> = runSuspendRequest {
            // Same query as the charm ranking, with type "wealth" instead of "rank".
            PartyApi.getApi().queryWithDefaults(it, partyId = partyId, type = "wealth")
        }
        if (topListResp is Result.Success) {
            viewModel.topUsers.j(topListResp.value.memberList)
            viewModel.apiError.j(null)
        }
        // On failure only pageState receives the failure value; richUsers keeps its previous list.
        if (topListResp is Result.Failure) {
            viewModel.apiError.j(topListResp.error)
        }
    }

}
