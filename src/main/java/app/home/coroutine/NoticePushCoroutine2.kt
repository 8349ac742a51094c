package app.home.coroutine

import com.alreria.android.pages.home.MainActivity

/**
 * Started from MainActivity's notice push handling: runs
 * [UserConfigTask.init] for the "profile_update_notice" config.
 */
class NoticePushCoroutine2 {

    suspend operator fun invoke(activity: MainActivity) {
        // This always initialises the single fixed "profile_update_notice" config for this
        // activity.
        UserConfigTask.init(
            activity,
            "profile_update_notice",
        )
    }
}
