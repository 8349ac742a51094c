/*
 * Requests the latest VIP users with the session token. On success, the list, the say-hi
 * permission and the countdown seconds go into the view model's live data; on failure, the error
 * is shown.
 */
package app.chat.wantchat

import app.chat.message.runRequest
import app.result.Result
import app.util.showError

suspend fun doRealLoad(viewModel: WantChatViewModel) {
    val result = runRequest { it -> doRealLoadRequest(it) }
    if (result is Result.Success) {
        val data = result.value
        viewModel.users.value = data.vipList
        viewModel.sayHiEnabled.value = data.canSayHi
        viewModel.count.value = data.countDownTime
    }
    if (result is Result.Failure) {
        showError(result.error)
    }
}
