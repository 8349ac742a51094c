/*
 * On the page's activity, navigates the page router to the "user" route, with the UserInfo under
 * the "userInfo" key.
 */
package minetia

import app.chat.message.navigate
import app.util.runOnActivity
import app.model.UserInfo

internal class SendUserInfoAction(private val holder: MineTiaHost, private val userInfo: UserInfo) {
  suspend fun run() {
    runOnActivity(holder.page.requireActivity(), 39) {
      val router = holder.page.routerOf()
      navigate(router, "user", mapOf("userInfo" to userInfo))
    }
  }
}
