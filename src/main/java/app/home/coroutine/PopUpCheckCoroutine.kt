package app.home.coroutine

import com.alreria.android.pages.alert.helper.RealTimePopUpController

/**
 * Started from MainActivity's notice push handling. Pure pass-through to
 * `RealTimePopUpController.tryGetNeedShowPopUps()`.
 */
class PopUpCheckCoroutine {
    suspend operator fun invoke() {
        // Takes no arguments, and RealTimePopUpController decides which pop-ups to show.
        RealTimePopUpController.tryGetNeedShowPopUps()
    }
}
