/*
 * Sends the messenger switch as "open" or "close" through ProfileApi, calling Analytics.show
 * before the request and Analytics.dismiss after it. A success shows a confirmation toast; a
 * failure shows the error.
 */
package app.chat.upload

import android.widget.CompoundButton
import app.R
import app.chat.message.runRequest
import app.result.Result
import app.ui.moreaction.Analytics
import app.util.showError
import app.util.showToast
import app.model.ProfileApi

suspend fun MessageAssistantPage.MessageAssistantStatusCoroutine(isChecked: Boolean, buttonView: CompoundButton?) {
    Analytics.show(router)
    val response = runRequest {
        ProfileApi.get().setMessengerSwitch(it, if (isChecked) "open" else "close")
    }
    if (response is Result.Failure) {
        Analytics.dismiss(router)
        // Flips the switch back so it shows the state the request did not change; a null
        // buttonView skips this.
        buttonView?.isChecked = !isChecked
        showError(response.error)
    }
    if (response is Result.Success<*>) {
        Analytics.dismiss(router)
        context.showToast(R.string.message_assistant_switch_changed)
    }
}
