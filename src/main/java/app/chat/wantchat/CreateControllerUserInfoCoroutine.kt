package app.chat.wantchat

import app.chat.message.navigateToUserPage
import app.model.UserInfo
import app.util.mapOfPairs
import app.util.withScope

suspend fun createControllerUserInfo(holder: WantChatControllerHolder, user: UserInfo, targetUser: UserInfo) = withScope(holder.page.requireActivity(), 39) {
    val router = WantChatPage.getRouter(holder.page)
    val extras = mapOfPairs<String, Any>("userInfo" to targetUser, "source" to "city")
    // A returned "action_sayhi" marks user, not targetUser, as greeted in the list.
    navigateToUserPage(router, "user", extras, null) { result ->
        if (result == "action_sayhi") {
            WantChatPage.getViewModel(holder.page).markSayHied(user.userId)
        }
    }
}
