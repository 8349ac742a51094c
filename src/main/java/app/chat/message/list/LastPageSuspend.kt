/*
 * Fetches the last page from the view model and stores it back there.
 */
package app.chat.message.list

import app.party.model.PartySessionViewModel

suspend fun lastPageSuspend(viewModel: PartySessionViewModel) {
    val result = viewModel.fetchLastPage()
    viewModel.updateLastPage(result)
}
