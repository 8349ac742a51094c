package minetia

import android.content.Context
import app.client.android.service.PayScene
import app.client.android.service.charge
import app.client.android.util.showError
import app.result.Result

internal class ChargeVipAction(
  private val context: Context,
  private val page: MineTiaPage,
  private val visitorId: Long?
) {
  suspend fun run() {
    val router = page.routerOf()

    val scene = PayScene.WHO_SEE_ME
    // The visitor id, possibly null, is sent as the reference id.
    val r = charge(
      context,
      router,
      scene,
      scene.options(),
      refId = visitorId,
      sysData = null
    )
    if (r is Result.Success) {
      r.value as Boolean
      // On success, the user state is refreshed and then the visitor list reloads.
      page.userViewModel.refresh()
      page.visitorsController().reload()
    }

    if (r is Result.Failure) {
      r.error.showError()
    }
  }
}
