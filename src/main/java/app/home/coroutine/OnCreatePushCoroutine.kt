/*
 * Passes push text to tryNavToOr404 with the main activity's navigator and the activity.
 */
package app.home.coroutine

import app.util.tryNavToOr404
import com.alreria.android.pages.home.MainActivity

suspend fun onCreatePushCoroutine(
    activity: MainActivity,
    text: String
) {
    tryNavToOr404(text, activity.navigator(), activity)
}
