package app.home.coroutine

import com.alreria.android.pages.alert.helper.RealTimePopUpController
import kotlinx.coroutines.CoroutineScope

/**
 * Started from MainActivity's notice push handling (an Inbox push). Pure pass-through to
 * `RealTimePopUpController.tryGetNeedShowPopUps()`.
 */
class PopUpCheckCoroutine : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Takes no arguments, and RealTimePopUpController decides which pop-ups to show.
        RealTimePopUpController.tryGetNeedShowPopUps()
    }
}
