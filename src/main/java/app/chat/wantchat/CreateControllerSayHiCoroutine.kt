/*
 * Says hi to one user through the page's router, running on the page's activity. The flag passed
 * to sayHiToUser is always true here.
 */
package app.chat.wantchat

import app.model.UserInfo
import com.alreria.android.pages.session.chat.wantchat.WantChatController
import app.util.sayHiToUser
import app.util.runOnActivity

suspend fun createControllerSayHi(controller: WantChatController, user: UserInfo) = runOnActivity(controller.page.requireActivity(), 33) {
    sayHiToUser(WantChatPage.getRouter(controller.page), user.userId, true)
}
