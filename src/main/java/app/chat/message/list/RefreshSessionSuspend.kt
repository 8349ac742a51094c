/*
 * Loads the session for the page's party and target message; only a SessionError failure shows its
 * message, waits one second, then launches a UI task that navigates back.
 */
package app.chat.message.list

import app.party.error.SessionError
import app.party.model.PartyItem
import app.result.Result
import app.util.showToast
import kotlinx.coroutines.delay

suspend fun refreshSessionSuspend(page: PartySessionPage) {
    val viewModel = page.viewModel
    val party = page.getArgs() as PartyItem
    val result = viewModel.loadSession(party, page.targetMsgId)
    if (result !is Result.Failure) {
        return
    }
    val error = result.error
    if (error !is SessionError) {
        return
    }
    page.context.showToast(error.message ?: "")
    delay(1000)
    page.launchUi { refreshSessionReportSuspend(page) }
}
