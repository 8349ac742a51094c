/*
 * Sends a like or unlike request for one feed and updates the view model's like count only on
 * success; an error is shown and leaves the count unchanged.
 */
package app.discover.feed

import app.chat.message.runRequest
import core.error.ApiError
import app.result.Result
import app.util.showError

class ThumbUpCoroutine(
    val viewModel: DiscoverRecommendViewModel,
    val like: Boolean,
    val feedId: Long,
) {
    suspend operator fun invoke() {
        val result: Result<Any> = if (!like) {
            runRequest { sid -> FeedsApi.getApi().unlike(sid, feedId) }
        } else {
            runRequest { sid -> FeedsApi.getApi().like(sid, feedId) }
        }
        // Success means errorOrNull returned null.
        val error: ApiError? = result.errorOrNull()
        if (error != null) {
            error.showError()
            return
        }
        viewModel.updateLikeCount(feedId, like)
    }
}
