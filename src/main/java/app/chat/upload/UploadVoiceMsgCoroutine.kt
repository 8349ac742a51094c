/*
 * Uploads the recorded voice file, then stores the returned path as a voice item, with sn and
 * voiceSeconds, in the hi or reply list chosen by fromSayHi. A success shows a toast, dismisses
 * loading and returns true through router.checkResult, while a request failure shows the error.
 */
package app.chat.upload

import android.content.Context
import app.R
import app.acl.AssistantCategory
import app.chat.message.runRequest
import app.chat.message.uploadFileWith
import app.ui.moreaction.Analytics
import app.util.showError
import app.util.showToast
import app.acl.UploadResp
import app.result.Result
import kotlinx.coroutines.delay

suspend fun UploadTextEditPage.UploadVoiceMsgCoroutine(requestContext: Context) {
    // Under five seconds of recording only a toast is shown; no upload starts and no loading shows.
    if (voiceSeconds < 5) {
        context.showToast(R.string.upload_voice_too_short)
    } else {
        Analytics.show(router)
        // voiceFile must already be set at this point, or the !! throws.
        val result = uploadFileWith(requestContext, voiceFile!!.path, null, AssistantCategory.INSTANCE)
        (result.getOrNull() as UploadResp?)?.path?.let {
            val response = runRequest { sid ->
                if (fromSayHi) AssistantApi.get().updateHiItem(sid, sn, "voice", "", "", it, voiceSeconds)
                else AssistantApi.get().updateReplyItem(sid, sn, "voice", "", "", it, voiceSeconds)
            }
            if (response is Result.Success<*>) {
                context.showToast(R.string.upload_voice_done)
                Analytics.dismiss(router)
                // The page closes with true 200 ms after the success toast.
                delay(200L)
                router.checkResult(this, true)
            }
            if (response is Result.Failure)  {
                Analytics.dismiss(router)
                showError(response.error)
            }
        } ?: context.showToast(R.string.default_error).also {
            Analytics.dismiss(router)
        }
    }
}
