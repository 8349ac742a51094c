package minetia

import app.client.android.util.navigateToUser
import app.client.android.util.runTask
import app.model.UserInfo

internal class UpdateVisitorStateAction(
  private val holder: MineTiaHost,
  private val userInfo: UserInfo
) {
  suspend fun run() {
    runTask(holder.page.requireActivity(), 33) {
      val router = holder.page.routerOf()
      // Opens the user page for this visitor through the page router.
      navigateToUser(router, userInfo.userId)
    }
  }
}
