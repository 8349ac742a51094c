package app.ui.home

import androidx.lifecycle.Observer
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.home.coroutine.RealTimePopupCoroutine
import kotlinx.coroutines.launch

/**
 * Observes the unread count of the activity's profile view model: with unread messages the
 * real-time pop-ups are queried (RealTimePopupCoroutine skips a count of zero or less).
 */
object UnreadObserver : Observer<Int> {

    override fun onChanged(count: Int) {
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            RealTimePopupCoroutine(count).run()
        }
    }
}
