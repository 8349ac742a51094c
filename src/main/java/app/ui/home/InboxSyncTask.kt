package app.ui.home

import com.alreria.android.pages.alert.helper.RealTimePopUpController
import kotlinx.coroutines.CoroutineScope

/**
 * Run on an Inbox push. Pure pass-through to `RealTimePopUpController.tryGetNeedShowPopUps()`,
 * which decides which pop-ups to show.
 */
class InboxSyncTask : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        RealTimePopUpController.tryGetNeedShowPopUps()
    }
}
