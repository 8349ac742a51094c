/*
 * Suspend call that, inside runOnActivity, hands the stored route and router to tryNavToOr404,
 * passing the host activity cast to MainActivity, or null if it isn't one.
 */
package app.chat.page

import app.router.Router
import app.util.runOnActivity
import app.util.tryNavToOr404
import com.alreria.android.pages.home.MainActivity

class BroadcastTapCoroutine(
    private val host: Chat2ListPage,
    private val route: String,
    private val router: Router
) {
    suspend operator fun invoke() {
        runOnActivity(host.requireActivity(), 36) {
            tryNavToOr404(route, router, host.requireActivity() as? MainActivity)
        }
    }
}
