package app.chat.message.list

suspend fun lastPageSuspend(viewModel: PartySessionVM) {
    // Whatever fetchLastPage returns is passed to updateLastPage unchanged.
    val result = viewModel.fetchLastPage()
    viewModel.updateLastPage(result)
}
