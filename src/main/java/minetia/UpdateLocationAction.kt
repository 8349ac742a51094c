/*
 * On the page's activity, sends the holder user's location through PaymentManager, with latitude
 * and longitude as strings, or null when no location is given. Failure shows the error. Success
 * shows a confirmation toast and marks that user's visit record as greeted.
 */
package minetia

import android.location.Location
import com.alreria.android.R
import app.home.coroutine.ChatConfig
import app.model.copy
import app.pay.PaymentManager
import app.util.runOnActivity
import app.util.showError
import app.util.toast
import app.result.Result

class UpdateLocationAction(private val holder: LocationHost, private val location: Location?) {

  suspend fun run() {
    runOnActivity(holder.host.page.requireActivity(), 40) {
      val r = PaymentManager.sendLocation(
        holder.host.context,
        holder.host.page.routerOf(),
        holder.user.userId,
        ChatConfig.locationSource,
        location?.latitude?.toString(),
        location?.longitude?.toString()
      )
      if (r is Result.Failure) {
        r.error.showError()
      }
      // Success<*> matches a success with any payload, and the payload is never read.
      if (r is Result.Success<*>) {
        holder.host.context.toast(R.string.location_updated)
        val model = holder.host.page.viewModelOf()
        val userId = holder.user.userId
        val list = model.records.value?.toMutableList() ?: mutableListOf()
        // Only the first record with this userId is replaced, and if none matches, the records
        // stay unchanged.
        val item = list.find { it.user.userId == userId }
        if (item != null) {
          val i = list.indexOf(item)
          val info = item.user.copy(isSayHi = true)
          // Keeps visitId, visitTime and count, and marks the visitor as greeted.
          list[i] = VisitRecord(item.visitId, info, item.visitTime, item.count)
          model.records.value = list.toList()
        }
      }
    }
  }
}
