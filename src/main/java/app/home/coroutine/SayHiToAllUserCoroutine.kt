package app.home.coroutine

import app.chat.message.runRequest
import app.chat.ui.VipUserApi
import app.chat.wantchat.UserIdMapper
import app.model.UserInfo
import app.result.Result
import app.util.showError

/** Greets every user of the home "sayhi" pop-up at once, with no message text. */
class SayHiToAllUserCoroutine(private val users: List<UserInfo>) {

    suspend fun asCoroutine() {
        // An empty list sends no request.
        if (users.isEmpty()) return
        val result = runRequest { token ->
            VipUserApi.getApi().sayHiToUsers(token, users.joinToString(",", transform = UserIdMapper), "")
        }
        if (result is Result.Failure) {
            showError(result.error)
        }
    }
}
