package app.ui.home

import app.home.coroutine.onCreatePushCoroutine
import com.alreria.android.pages.alert.helper.RealTimePopUpController
import com.alreria.android.pages.home.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The first task of MainActivity.onCreate. Real-time pop-ups follow the activity's lifecycle and
 * are shown only while a user is signed in and no user guide covers the screen. When the activity
 * was started from a notice notification, the notice's route opens once the user is signed in.
 */
class StartupTask(private val activity: MainActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        RealTimePopUpController.enabledProvider = { activity.isReady && !activity.guideShowing.get() }
        activity.lifecycle.addObserver(RealTimePopUpController)

        val intent = activity.intent
        val route = intent?.getStringExtra("router")
        if ("notice" == intent?.getStringExtra("type") && !route.isNullOrEmpty()) {
            while (!activity.isReady) {
                delay(200L)
            }
            onCreatePushCoroutine(activity, route)
        }
    }
}
