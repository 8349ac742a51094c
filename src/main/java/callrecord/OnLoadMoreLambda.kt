/*
 * Loads more by calling doRealRefresh(false), which appends to the list instead of replacing it.
 */
package callrecord

class OnLoadMoreLambda(private val viewModel: CallRecordViewModel) {
    suspend operator fun invoke() {
        viewModel.doRealRefresh(false)
    }
}
