/*
 * Runs the playground activity check through runOnActivity, passing the host activity and code 48.
 * Afterwards it enables real-time popup dispatch.
 */
package app.home.coroutine

import app.util.runOnActivity
import com.alreria.android.pages.alert.helper.RealTimePopUpController

class PlaygroundCheckCoroutine(
    private val homePage: HomePage
) {

    suspend fun run() {
        val activity = homePage.hostActivity()
        runOnActivity(activity, 48) {
            PlaygroundUtils.checkoutActivities(homePage.requireContext())
        }
        RealTimePopUpController.enableDispatch()
    }
}
