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

private suspend fun VoiceSignUploadCoroutine(context: Context, page: UploadVoiceSignPage) {
    // Recordings shorter than 5 are rejected
    if (page.recordDuration < 5) {
        page.requireContext().showToast(R.string.voiceSlogan_err_less_than_5_s)
        return
    }
    Analytics.PAGE.track(page.getRouterHost())
    val audioFile = page.getAudioFilePath()
    val uploadResult = context.uploadFileWith(
        audioFile , null, SloganScene.SLOGAN
    )
    // A failed upload and a response without a path both end in the generic failure toast, and no
    // slogan request is sent.
    val audioPath = (uploadResult.getOrNull() as UploadResp?)?.path
    if (audioPath == null) {
        Analytics.PAGE.report(page.getViewModel())
        showToast(R.string.failed)
        return
    }
    val result = runSuspendRequest {
        ProfileApi.loadApi().modifyVoiceSlogan(
            it,
            audioPath,
            page.recordDuration.toInt()
        )
    }
    // Every path past the length check reports to Analytics once, whether it succeeds or fails.
    if (result is Result.Success) {
        Analytics.PAGE.report(page.getViewModel())
        // checkResult is passed true only after the slogan request succeeds.
        page.getRouterHost().checkResult(page,true)
    }
    if (result is Result.Failure) {
        Analytics.PAGE.report(page.getViewModel())
        showError(result.error)
    }
}
