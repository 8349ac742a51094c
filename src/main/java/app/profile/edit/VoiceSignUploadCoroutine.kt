/*
 * Uploads the recorded voice slogan and then registers it through ProfileApi.modifyVoiceSlogan.
 * Steps run in order: duration check, analytics track, file upload, then the API call. A missing
 * upload path stops the flow with a failure toast. A successful API call tells the router host via
 * checkResult.
 */
package app.profile.edit

import android.content.Context
import app.R
import app.acl.SloganScene
import app.acl.UploadResp
import app.chat.message.runSuspendRequest
import app.chat.message.uploadFileWith
import app.model.ProfileApi
import app.result.Result
import app.ui.moreaction.Analytics
import app.util.showError
import app.util.showToast
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

private suspend fun VoiceSignUploadCoroutine(context: Context, page: VoiceSignFragment) {
    // Recordings shorter than 5 are rejected
    if (page.recordDuration < 5) {
        // Nothing is uploaded or tracked for a short recording.
        page.requireContext().showToast(R.string.voiceSlogan_err_less_than_5_s)
        return
    }
    Analytics.track(page.getRouterHost())
    val audioFile = page.audioFilePath
    val uploadResult = context.uploadFileWith(
        audioFile , null, SloganScene.SLOGAN
    )
    // A failed upload and a response without a path both end up as null here.
    val audioPath = (uploadResult.getOrNull() as UploadResp?)?.path
    if (audioPath == null) {
        Analytics.report(page.getRouterHost())
        context.showToast(R.string.failed)
        return
    }
    val result = runSuspendRequest {
        ProfileApi.loadApi().modifyVoiceSlogan(
            it,
            audioPath,
            page.recordDuration.toInt()
        )
    }
    if (result is Result.Success) {
        Analytics.report(page.getRouterHost())
        // checkResult is called only on success, so the host sees no result after a failure.
        page.getRouterHost().checkResult(page,true)
    }
    if (result is Result.Failure) {
        Analytics.report(page.getRouterHost())
        showError(result.error)
    }
}

/** Uploads the finished take and sets it as the voice signature (VoiceSignFragment's onFinished). */
class VoiceSignUploadCoroutine(private val page: VoiceSignFragment, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    /**
     * The context is read when invoke starts, and requireContext throws if the fragment is
     * detached at that point.
     */
    override suspend fun invoke(scope: CoroutineScope) = VoiceSignUploadCoroutine(page.requireContext(), page)
}
