/*
 * Restarts paging at zero, then reloads, replacing the list rather than appending.
 */
package app.me.relationship

class ILikeRefreshTask(private val viewModel: ILikeViewModel) {
    suspend fun run() {
        viewModel.pageIndex = 0
        viewModel.doRealRefresh(true)
    }
}
