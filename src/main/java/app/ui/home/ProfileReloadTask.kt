package app.ui.home

import app.home.coroutine.UserConfigTask
import com.alreria.android.pages.home.MainActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Run on a ProfileInfoUpdate push: runs [UserConfigTask.init] for the "profile_update_notice"
 * config of this activity.
 */
class ProfileReloadTask(private val activity: MainActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // This always initialises the single fixed "profile_update_notice" config for this
        // activity.
        UserConfigTask.init(
            activity,
            "profile_update_notice",
        )
    }
}
