/*
 * Charges VIP for the WHO_SEE_ME pay scene through the page router, passing the visitor id, which
 * may be null, as the related id. On success it refreshes the user view model and reloads the
 * visitors. On failure it shows the error.
 */
package minetia

import android.content.Context
import app.minetia.MineTiaPage
import app.pay.PayScene
import app.pay.chargeVip
import app.util.showError
import app.result.Result

internal class ChargeVipAction(
  private val context: Context,
  private val page: MineTiaPage,
  private val visitorId: Long?
) {
  suspend fun run() {
    val router = page.routerOf()

    val scene = PayScene.WHO_SEE_ME
    val r = router.chargeVip(style = scene, reason = scene.toChargeReason(), context = context, relatedId = visitorId)
    if (r is Result.Success) {
      r.value as Boolean
      page.userViewModel.refresh()
      page.visitorsController().reload()
    }

    if (r is Result.Failure) {
      r.error.showError()
    }
  }
}
