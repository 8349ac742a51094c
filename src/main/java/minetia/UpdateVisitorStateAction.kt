package minetia

import app.chat.message.navigate
import app.util.runOnActivity
import app.model.UserInfo

internal class UpdateVisitorStateAction(
  private val holder: MineTiaHost,
  private val userInfo: UserInfo
) {
  suspend fun run() {
    runOnActivity(holder.page.requireActivity(), 33) {
      val router = holder.page.routerOf()
      // Opens the user page for this visitor through the page router.
      navigate(router, "user", mapOf("userInfo" to userInfo))
    }
  }
}
