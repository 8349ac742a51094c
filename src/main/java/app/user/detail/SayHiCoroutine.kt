package app.user.detail

import android.content.Context
import android.location.Location
import app.home.coroutine.config.ChatConfig
import app.result.Result
import app.pay.PaymentManager
import app.util.handleApiError
import app.util.showToast

suspend fun sayHiCoroutine(
	context: Context,
	page: UserPage,
	userId: Long,
	location: Location?
) {
	val manager = PaymentManager
	val source = ChatConfig.locationSource
	// Coordinates are sent as strings, and both are null when no location is given.
	val longitude: String? = if (location != null) location.getLongitude().toString() else null
	val latitude: String? = if (location != null) location.getLatitude().toString() else null
	val result = manager.sayHi(context, page.callRepository, userId, source, longitude, latitude)
	// A failure only logs and hands off the error, leaving page state untouched.
	if (result is Result.Failure) {
		val reason = result.error
		println(("sayHiToUser failed with: " + reason) as Any)
		reason.handleApiError()
	}

	// A success sets the remark, shows a toast and locks the user view model.
	if (result is Result.Success) {
		page.remarkText = "action_sayhi"
		context.showToast(2131886494)
		page.getUserViewModelInstance().isLocked.setValue(true)
	}
}
