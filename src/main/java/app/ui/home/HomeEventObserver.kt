package app.ui.home

import androidx.lifecycle.Observer
import app.home.coroutine.PopWindowPushCoroutine
import com.alreria.android.pages.home.MainActivity
import sdk.kit.im.host.vm.HomeViewModel

/**
 * Observes the IM events of the home view model: each push goes to PopWindowPushCoroutine, which
 * shows a pop-window push as an alert and ignores every other payload.
 */
class HomeEventObserver(private val activity: MainActivity) : Observer<HomeViewModel.HomeEvent> {

    override fun onChanged(event: HomeViewModel.HomeEvent) {
        if (event is HomeViewModel.HomeEvent.Push) {
            activity.launch {
                PopWindowPushCoroutine(activity, event.event.payload)
            }
        }
    }
}
