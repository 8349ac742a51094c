/*
 * Calls PaymentManager.sayHi for the user in outer.userInfo with ChatConfig.partyAvatar, then
 * shows the error on failure or a success toast on success; any other result shows nothing.
 */
package app.chat.message.list

import android.content.Context
import app.R
import app.pay.PaymentManager
import app.home.coroutine.ChatConfig
import app.result.Result
import app.util.showError
import app.util.showToast

// Charges coins for the pressed avatar's user and reports the outcome.
class AvatarPressedCoroutine(private val outer: MessageMenuAction) {

    suspend operator fun invoke(context: Context) {
        val result = PaymentManager.sayHi(
            context,
            outer.page.router,
            outer.userInfo.userId,
            ChatConfig.partyAvatar
        )
        if (result is Result.Failure) {
            result.error.showError()
        }
        if (result is Result.Success<*>) {
            // The toast uses outer.context, not the context passed to invoke.
            outer.context.showToast(R.string.send_success)
        }
    }
}
