package app.ui.home

import com.alreria.android.pages.home.MainActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Run on a Refresh push (the home page reloads): the signed-in user's profile and counters are
 * loaded again into the activity's profile view model.
 */
class HomeRefreshTask(private val activity: MainActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.messageViewModel.refreshAsync()
    }
}
