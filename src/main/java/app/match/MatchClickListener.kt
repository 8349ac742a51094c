/*
 * Handles a tap on a match item by navigating the page's router to the item's jump router info
 * through tryNavToOr404. When disableWhileClicking is set, the target view stops taking clicks and
 * becomes clickable again after delayMillis.
 */
package app.match

import android.view.View
import app.util.createCoroutineScope
import app.util.launchInScope
import app.util.tryNavToOr404
import com.alreria.android.pages.home.MainActivity
import m0.a.q0_2

// Match item click — jump router
class MatchClickListener(
    private val targetView: View,
    private val disableWhileClicking: Boolean,
    private val fabView: View,
    private val delayMillis: Long,
    private val item: HeaderItem,
    private val page: MatchPage,
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (disableWhileClicking) {
            (targetView as View?)?.setClickable(false)
        }
        // Navigation runs in a newly created scope, so onClick returns before it finishes.
        createCoroutineScope(q0_2.a()).launchInScope {
            val fab = fabView
            val routerInfo = item.jumpRouterInfo
            val routerHost = page.router
            // The as? cast passes null when the activity is not a MainActivity.
            tryNavToOr404(
                path = routerInfo,
                router = routerHost,
                activity = page.requireActivity() as? MainActivity
            )
        }
        // The re-enable timer starts at the tap, not when navigation completes.
        if (disableWhileClicking) {
            (targetView as View?)?.postDelayed({
                (targetView as View?)?.setClickable(true)
            }, delayMillis)
        }
    }
}
