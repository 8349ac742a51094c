package app.profile.edit

import android.widget.TextView
import app.R
import app.chat.message.runSuspendRequest
import app.model.ProfileApi
import app.model.VoiceSloganDemoResp
import app.result.Result
import app.util.showError

private suspend fun VoiceSignTextRefreshCoroutine(page: UploadVoiceSignPage) {
    val result = runSuspendRequest {
        ProfileApi.loadApi().getVoiceSloganDemoText(it)
    }
    // On success the text is set only if the page view still exists. On failure only the error is
    // shown.
    if (result is Result.Success) {
        // The cast throws if data is not a VoiceSloganDemoResp.
        val resp = result.data as VoiceSloganDemoResp
        page.view?.findViewById<TextView>(R.id.contentTextView)?.text = resp.content
    }
    if (result is Result.Failure) {
        showError(result.error)
    }
}
