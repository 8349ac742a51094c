package minetia

import app.me.relationship.openChatWith
import app.util.runOnActivity
import app.model.UserInfo

internal class UpdateVisitorStateAction(
  private val holder: MineTiaHost,
  private val userInfo: UserInfo
) {
  suspend fun run() {
    runOnActivity(holder.page.requireActivity(), 33) {
      val router = holder.page.routerOf()
      // Opens the chat with this visitor (behind the feature gate for sessions, 33).
      openChatWith(router, userInfo.userId)
    }
  }
}
