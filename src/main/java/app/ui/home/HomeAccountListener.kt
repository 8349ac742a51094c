package app.ui.home

import app.home.coroutine.SetupModelsCoroutine
import com.alreria.android.pages.home.MainActivity

/**
 * Set as the account's login-state listener by MainActivity: the activity takes profile, notice
 * and refresh pushes only while a user is signed in (isReady), and its models are set up for the
 * user, or reset after a logout.
 */
class HomeAccountListener(private val activity: MainActivity) : (Boolean) -> Unit {

    override fun invoke(loggedIn: Boolean) {
        activity.isReady = loggedIn
        activity.launch {
            SetupModelsCoroutine()(activity, loggedIn)
        }
    }
}
