/*
 * Full refresh: resets pageIndex to 0, so page 1 loads and replaces the whole feed list.
 */
package app.discover.feed

import kotlinx.coroutines.CoroutineScope

class RefreshCoroutine(private val viewModel: DiscoverRecommendViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.pageIndex = 0
        viewModel.doRealRefresh(true)
    }

}
