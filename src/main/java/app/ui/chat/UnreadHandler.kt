package app.ui.chat

import android.app.Activity
import androidx.lifecycle.MutableLiveData

/**
 * Set as SessionHooks.unreadHandler by MainActivity: each new total of unread chat messages goes
 * to the badge count (the activity's profile view model), on the main thread.
 */
class UnreadHandler(
    private val activity: Activity,
    private val unreadVisible: MutableLiveData<Int>
) : (Int) -> Unit {

    override fun invoke(count: Int) {
        activity.runOnUiThread { unreadVisible.value = count }
    }
}
