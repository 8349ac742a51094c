package app.chat.upload

import android.widget.TextView
import app.core.ViewIds
import app.result.Result

suspend fun ChatPageHost.RefreshTextSectionCoroutine() {
    val result = withRequest {
        if (!isFetchMode) {
            VoiceTextApi.get().getReplyVoiceDemoText(it)
        } else {
            VoiceTextApi.get().getHiVoiceDemoText(it)
        }
    }
    (result as? Result.Success)?.let {
        // The success value is cast without a check, so any other value type throws here instead
        // of being skipped.
        val resp = it.value as HiOrReplyVoiceTextResp
        val textView = this@RefreshTextSectionCoroutine.findCachedView<TextView>(
            ViewIds.contentTextView
        )
        textView?.text = resp.content
    }
    (result as? Result.Failure)?.let { showFailure(it.error) }
}
