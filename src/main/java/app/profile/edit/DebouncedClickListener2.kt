/*
 * Handles a tap on the video background row by opening the "editVideoBg" route. It suspends until
 * that route returns, then copies LoginManager.userState into the view model's authStatusInfo so
 * the row redraws. Debounce works as in the other row listeners: clicks are disabled, then turned
 * back on after interval.
 */
package app.profile.edit

import android.view.View
import android.widget.LinearLayout
import app.chat.message.pushAndAwait
import app.login.LoginManager
import app.util.runOnActivity
import app.util.createCoroutineScope
import app.util.launchInScope
import kotlinx.coroutines.Dispatchers

class DebouncedClickListener2(
    private val clickableView: View,
    private val debounce: Boolean,
    private val clickedView: View,
    private val interval: Long,
    private val host: AuditStatusObserver<*>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (debounce) {
            clickableView.isClickable = false
        }
        createCoroutineScope(Dispatchers.Main).launchInScope {
            clickedView as LinearLayout
            // The body runs through runOnActivity with the host page's activity and the code 21.
            // requireActivity throws if the page is no longer attached.
            runOnActivity(host.page.requireActivity(), 21) {
                // pushAndAwait suspends until the pushed page finishes. Its result is ignored, and
                // only the refresh below follows.
                ProfileEditPage.readGalleryHelper(host.page).pushAndAwait<Any?>("editVideoBg")
                // Once the editor returns, the row reads the audit state that its submit refreshed.
                ProfileEditPage.readProfileViewModel(host.page).authStatusInfo.value = LoginManager.userState
            }
        }
        if (debounce) {
            // Re-enable the view once the debounce interval has passed
            clickableView.postDelayed({ clickableView.isClickable = true }, interval)
        }
    }
}
