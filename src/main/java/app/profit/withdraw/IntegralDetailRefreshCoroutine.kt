/*
 * Navigates to the clicked keywords' path through the handler fragment's routerHost, passing its
 * activity only when that activity is a MainActivity.
 */
package app.profit.withdraw

import com.alreria.android.pages.home.MainActivity
import app.session.notice.ClickKeyWords
import app.util.*

internal suspend fun navigateToPath(
    handler: ClickHandler,
    keyWords: ClickKeyWords
) {
    val path = keyWords.path

    tryNavToOr404(path, handler.`$fragment`.routerHost, handler.`$fragment`.activity as? MainActivity)
}
