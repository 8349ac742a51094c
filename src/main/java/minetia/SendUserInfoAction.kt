package minetia

import app.client.android.util.runTask
import app.model.UserInfo
import base.lib.common.util.pushUserMessage

internal class SendUserInfoAction(private val holder: MineTiaHost, private val userInfo: UserInfo) {
  suspend fun run() {
    runTask(holder.page.requireActivity(), 39) {
      // Pushes this user's info to the page router under the "user" source id.
      val router = holder.page.routerOf()
      router.pushUserMessage(
        srcId = "user",
        data = mapOf("userInfo" to userInfo)
      )
    }
  }
}
