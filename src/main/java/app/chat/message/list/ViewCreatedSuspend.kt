/*
 * Inside runChecked with the page's activity, navigates to the user route carrying the given
 * UserInfo.
 */
package app.chat.message.list

import app.model.UserInfo
import app.util.runChecked

suspend fun viewCreatedSuspend(page: PartySessionPage, info: UserInfo) {
    val activity = page.requireActivity()
    runChecked(activity, 39) {
        val route = page.router
        route.navigate("user", mapOf("userInfo" to info))
    }
}
