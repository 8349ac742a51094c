/*
 * Fetches a demo text through ProfileApi and shows it in contentTextView, or shows the error on
 * failure. The class wraps the private suspend function as a suspend lambda so a coroutine builder
 * can run it.
 */
package app.profile.edit

import android.widget.TextView
import app.R
import app.chat.message.runSuspendRequest
import app.model.ProfileApi
import app.model.VoiceSloganDemoResp
import app.result.Result
import app.util.showError
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

private suspend fun VoiceSignTextRefreshCoroutine(page: VoiceSignFragment) {
    // runSuspendRequest hands the API call its continuation argument and returns a Result.
    val result = runSuspendRequest {
        ProfileApi.loadApi().getVoiceSloganDemoText(it)
    }
    if (result is Result.Success) {
        val resp = result.data as VoiceSloganDemoResp
        // If the page's view is gone, the safe calls drop the text without failing.
        page.view?.findViewById<TextView>(R.id.contentTextView)?.text = resp.content
    }
    // A result that is neither Success nor Failure is ignored.
    if (result is Result.Failure) {
        showError(result.error)
    }
}

/** Loads another demo text into the page (VoiceSignFragment runs it on create and on refresh). */
class VoiceSignTextRefreshCoroutine(private val page: VoiceSignFragment, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not used. All work happens in the function above.
     */
    override suspend fun invoke(scope: CoroutineScope) = VoiceSignTextRefreshCoroutine(page)
}
