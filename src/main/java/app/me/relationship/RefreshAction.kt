/*
 * Coroutine body for refresh: resets page to 0 so page 1 replaces the list.
 */
package app.me.relationship

import kotlinx.coroutines.CoroutineScope

class RefreshAction(private val viewModel: FriendViewModel): suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.page = 0
        viewModel.doRealRefresh(true)
    }
}
