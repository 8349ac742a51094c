/*
 * Opens the user page for targetUser, passing "city" as the source. When that page returns
 * "action_sayhi", the id of `user` (not targetUser) is marked as greeted in the page's view model.
 */
package app.chat.wantchat

import app.chat.message.navigateWithResult
import app.model.UserInfo
import app.util.mapOfPairs
import app.util.runOnActivity

suspend fun createControllerUserInfo(page: WantChatPage, user: UserInfo, targetUser: UserInfo) = runOnActivity(page.requireActivity(), 39) {
    val router = WantChatPage.getRouter(page)
    val extras = mapOfPairs<String, Any>("userInfo" to targetUser, "source" to "city")
    navigateWithResult<Any?>(router, "user", extras, null, null) { result ->
        if (result == "action_sayhi") {
            WantChatPage.getViewModel(page).markSayHied(user.userId)
        }
    }
}
