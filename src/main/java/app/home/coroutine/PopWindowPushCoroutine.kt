/*
 * Shows a common alert for a pop-window push, built from the response's image URL, description,
 * bottom button text and bottom button router.
 */
package app.home.coroutine

import app.alert.AlertInfo
import app.util.showCommonAlert
import com.alreria.android.pages.home.MainActivity
import pb.Default

suspend fun PopWindowPushCoroutine(activity: MainActivity, pushMessage: Any?) {
    (pushMessage as? Default.PopWindowPushResponse)
        ?.let { response ->
            showCommonAlert(
                activity,
                activity.navigator(),
                AlertInfo(
                    response.imageUrl,
                    response.desc,
                    response.bottomBtnText,
                    response.bottomBtnRouter
                ),
                false
            )
        }
}
