package app.chat.message.list

import app.model.UserInfo
import app.chat.message.pushUser
import app.util.runChecked

suspend fun viewCreatedSuspend(page: PartySessionPage, info: UserInfo) {
    val activity = page.requireActivity()
    runChecked(activity, 39) {
        val route = PartySessionPage.getRouter(page)
        // Opens the user route, passing the info under the key "userInfo".
        route.pushUser("user", mapOf("userInfo" to info))
    }
}
