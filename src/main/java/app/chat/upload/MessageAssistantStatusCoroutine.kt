package app.chat.upload

import android.widget.CompoundButton
import app.result.Result
import app.model.ProfileApi

suspend fun MessageAssistantPage.MessageAssistantStatusCoroutine(isChecked: Boolean, buttonView: CompoundButton?) {
    Analytics.trackStart(statusTag)
    val response = withRequest {
        ProfileApi.get().setMessengerSwitch(it, if (isChecked) "open" else "close")
    }
    if (response is Result.Failure) {
        Analytics.trackEnd(statusTag)
        // On failure the switch is flipped back, so it matches the state before the tap.
        buttonView?.isChecked = !isChecked
        showFailure(response.error)
    }
    if (response is Result.Success) {
        Analytics.trackEnd(statusTag)
        context.showToastRes(R.string.messenger_change)
    }
}
