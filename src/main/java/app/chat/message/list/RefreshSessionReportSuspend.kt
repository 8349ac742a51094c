package app.chat.message.list

import app.chat.message.finishSession

suspend fun refreshSessionReportSuspend(page: PartySessionPage) {
    // Closes the party session screen through the page's router.
    PartySessionPage.getRouter(page).finishSession()
}
