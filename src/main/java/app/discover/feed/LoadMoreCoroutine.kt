/*
 * Load-more step: fetches the page after pageIndex and appends it to the current feeds.
 */
package app.discover.feed

import kotlinx.coroutines.CoroutineScope

class LoadMoreCoroutine(private val viewModel: DiscoverRecommendViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.doRealRefresh(false)
    }
}
