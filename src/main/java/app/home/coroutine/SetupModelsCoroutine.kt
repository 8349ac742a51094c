package app.home.coroutine

import app.chat.message.navigateTo
import match.bgmatch.BgMatchHolder
import app.match.VoicePlayer
import app.util.ToggleState
import com.alreria.android.pages.alert.helper.RealTimePopUpController
import com.alreria.android.pages.home.MainActivity
import com.blankj.utilcode.util.ProcessUtils

/**
 * Runs from MainActivity's model setup when the logged-in state changes.
 *
 * Logged-in branch: initialise the activity's helper with the app and the
 * current process name, then set a ToggleState listener that opens "/home".
 *
 * Logged-out branch: clear the cached state so the home tab is back in a
 * fresh-login state:
 *   - ToggleState.onChangeListener = null;
 *   - longitude/latitude reset, recommendEnabled = false, dashboard = null;
 *   - countdown duration reset to 0;
 *   - VoicePlayer.stop();
 *   - the message view model's live data cleared;
 *   - clear ItemRegistry, stop background matching, clear the popup queue
 *     and dismiss the user guide.
 */
class SetupModelsCoroutine {
    suspend operator fun invoke(activity: MainActivity, loggedIn: Boolean) {
        // The logged-out branch resets shared state and returns early, so the logged-in setup
        // below never runs after a logout.
        if (!loggedIn) {
            // The listener is cleared first so that a toggle change while logged out no longer
            // navigates to "/home".
            ToggleState.onChangeListener = null
            PlaygroundUtils.longitude = ""
            PlaygroundUtils.latitude = ""
            PlaygroundUtils.recommendEnabled = false
            PlaygroundUtils.dashboard = null
            val ledViewModel = activity.ledViewModel
            ledViewModel.durationSeconds.setValue(0L)
            VoicePlayer.INSTANCE.stop()
            val me = activity.messageViewModel
            me.userProfile.setValue(null)
            me.taskList.setValue(null)
            me.taskCount.setValue(0)
            me.signInDays.setValue(0)
            me.signInInfo.setValue(null)
            me.walletInfo.setValue(null)
            me.tags.setValue(null)
            me.orders.setValue(null)
            me.records.setValue(null)
            me.profitInfo.setValue(null)
            // The registry, background matcher and pop-up queue are shared objects, so without
            // this reset they would carry the previous user's state into the next login.
            ItemRegistry.items.clear()
            BgMatchHolder.stopMatch()
            RealTimePopUpController.popUpQueue.clear()
            activity.dismissUserGuide()
            return
        }
        // Name of the current process.
        val processName = ProcessUtils.getCurrentProcessName()
        activity.helper
            .initialize(activity.application, true, processName)
        // This replaces any previous listener, and every toggle change, on or off, navigates to
        // "/home".
        ToggleState.onChangeListener =
            { _: Boolean ->
                navigateTo(activity.navigator(), "/home")
            }
    }
}
