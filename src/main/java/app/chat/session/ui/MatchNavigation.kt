package app.chat.session.ui

import android.view.View
import androidx.fragment.app.Fragment

/** A panel of the session page was shown: its message list moves to the latest message. */
class MatchNavigation(private val page: Fragment) : (View?) -> Unit {
    override fun invoke(panel: View?) {
        (page.childFragmentManager.findFragmentByTag("messageList") as? MatchItem)?.scrollToBottom()
    }
}
