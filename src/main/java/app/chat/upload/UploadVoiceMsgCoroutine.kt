package app.chat.upload

import android.content.Context
import app.acl.AssistantKind
import app.acl.UploadResp
import app.result.Result
import kotlinx.coroutines.delay

suspend fun ChatPageHost.UploadVoiceMsgCoroutine(requestContext: Context) {
    // Below five clicks only a toast is shown; no upload starts and tracking never begins.
    if (clickCount < 5) {
        context.showToastRes(R.string.msg_click)
    } else {
        Analytics.trackStart(analytics)
        val result = uploadFileWith(requestContext, voicePath, null, AssistantKind)
        (result.getOrNull() as UploadResp?)?.path?.let {
            val response = uploadVoice(
                isFetchMode = isFetchMode,
                selectedLevel = selectedLevel,
                value = it,
                callback = clickCount.toInt()
            )
            if (response is Result.Success) {
                context.showToastRes(R.string.voice_success)
                Analytics.trackEnd(requireMessage)
                // requireMessage becomes true 200 ms after the success toast.
                delay(200L)
                requireMessage.setValue(true)
            }
            if (response is Result.Failure)  {
                Analytics.trackEnd(requireMessage)
                showFailure(response.error)
            }
        } ?: logInteger(R.string.default_error).also {
            Analytics.trackEnd(requireMessage)
        }
    }
}
