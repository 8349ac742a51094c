/*
 * Sends the user's location to the page's target through PaymentManager, inside the activity-bound
 * wrapper called here with 40. A failed send shows the error. A successful send shows a toast and
 * tells the fragment's controller that this target was sent to.
 */
package app.chat.wantchat

import android.location.Location
import app.result.Result
import app.pay.PaymentManager
import app.home.coroutine.ChatConfig as SendSources
import app.util.showError
import app.util.showToast
import app.util.runOnActivity as withTimeoutOn

class SendLocationBlock(private val page: ControllerHost, private val location: Location?) {
    suspend fun send() {
        val host = page.host
        host.fragment.requireActivity().withTimeoutOn(40) {
            val context = host.context
            // A null location sends null for both coordinates. Otherwise each coordinate is sent
            // as a decimal string.
            val res = PaymentManager.instance.sendLocation(
                context,
                host.fragment.router,
                page.target.id,
                SendSources.defaultSource,
                location?.latitude?.toString(),
                location?.longitude?.toString()
            )
            if (res is Result.Failure) {
                showError(res.error)
            }
            if (res is Result.Success<*>) {
                // string resource id of the success message
                context.showToast(2131887105)
                // Notifies the controller only after a Success result, using the same target id
                // that was sent.
                host.fragment.controller.onSent(page.target.id)
            }
        }
    }

}
