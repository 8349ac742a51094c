/*
 * Loads the next page, appending it through doRealRefresh(false).
 */
package app.me.relationship

class ILikeLoadMoreTask(private val viewModel: ILikeViewModel) {
    suspend fun run() = viewModel.doRealRefresh(false)
}
