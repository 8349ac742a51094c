/*
 * Says hi by sending the caller's location (nulls when location is null) through PaymentManager; a
 * failure is logged and shown, and a success marks the page and locks its view model.
 */
package app.user.detail

import android.content.Context
import android.location.Location
import app.home.coroutine.ChatConfig
import app.result.Result
import app.pay.PaymentManager
import app.util.showError
import app.util.showToast

suspend fun sayHiCoroutine(
	context: Context,
	page: UserPage,
	userId: Long,
	location: Location?
) {
	val manager = PaymentManager
	val source = ChatConfig.locationSource
	val result = manager.sendLocation(context, page.router, userId, source, location?.latitude?.toString(), location?.longitude?.toString())
	if (result is Result.Failure) {
		val reason = result.error
		println(("sayHiToUser failed with: " + reason) as Any)
		reason.showError()
	}

	if (result is Result.Success<*>) {
		page.remarkText = "action_sayhi"
		context.showToast(2131886494)
		// Page state changes only on success; a failure leaves it as it was.
		page.getUserViewModelInstance().isLocked.setValue(true)
	}
}
