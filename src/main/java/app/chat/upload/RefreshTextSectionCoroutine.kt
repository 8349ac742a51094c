/*
 * Fetches demo text for the edit page, choosing the reply-voice or hi-voice endpoint by fromSayHi,
 * and writes its content into the cached content TextView. A failure shows the error instead.
 */
package app.chat.upload

import android.widget.TextView
import app.core.ViewIds
import app.chat.message.runRequest
import app.result.Result
import app.util.showError

suspend fun UploadTextEditPage.RefreshTextSectionCoroutine() {
    val result = runRequest {
        if (!fromSayHi) {
            AssistantApi.get().getReplyVoiceDemoText(it)
        } else {
            AssistantApi.get().getHiVoiceDemoText(it)
        }
    }
    (result as? Result.Success<*>)?.let {
        val resp = it.value as HiOrReplyVoiceTextResp
        val textView = this@RefreshTextSectionCoroutine.findCachedView<TextView>(
            ViewIds.contentTextView
        )
        // If no cached view is found, the text stays unchanged.
        textView?.text = resp.content
    }
    (result as? Result.Failure)?.let { showError(it.error) }
}
