package app.home.coroutine

import com.alreria.android.pages.home.MainActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Started from MainActivity's notice push handling (a ProfileInfoUpdate push): runs
 * [UserConfigTask.init] for the "profile_update_notice" config.
 */
class NoticePushCoroutine2(private val activity: MainActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // This always initialises the single fixed "profile_update_notice" config for this
        // activity.
        UserConfigTask.init(
            activity,
            "profile_update_notice",
        )
    }
}
