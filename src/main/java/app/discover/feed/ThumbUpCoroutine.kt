package app.discover.feed

import app.request.withRequest
import core.error.ApiError
import app.result.Result
import app.util.showToast

class ThumbUpCoroutine(
    val viewModel: DiscoverRecommendViewModel,
    val like: Boolean,
    val feedId: Long,
) {
    suspend operator fun invoke() {
        val result: Result<Any> = if (!like) {
            withRequest { sid -> FeedsApi.getApi().unlike(sid, feedId) }
        } else {
            withRequest { sid -> FeedsApi.getApi().like(sid, feedId) }
        }
        // A non-null error skips updateLikeCount, so the local count only changes after the server
        // accepts the like or unlike; an error without a message shows no toast.
        val error = result.failure().value as ApiError?
        if (error != null) {
            error.message?.let { showToast(it) }
            return
        }
        viewModel.updateLikeCount(feedId, like)
    }
}
