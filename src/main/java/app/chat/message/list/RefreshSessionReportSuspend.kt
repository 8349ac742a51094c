/*
 * Navigates back from the session page, as refreshSessionSuspend does after errors.
 */
package app.chat.message.list

suspend fun refreshSessionReportSuspend(page: PartySessionPage) {
    page.navigateBack()
}
