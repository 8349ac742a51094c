/*
 * Coroutine body for loadMore: appends the next page and leaves page unreset.
 */
package app.me.relationship

import kotlinx.coroutines.CoroutineScope

class LoadMoreAction(private val viewModel: FriendViewModel): suspend (CoroutineScope) -> Unit {


    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.doRealRefresh(false)
    }
}
