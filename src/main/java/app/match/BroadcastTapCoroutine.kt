package app.match

import app.router.Router
import app.util.runOnActivity
import app.util.tryNavToOr404
import com.alreria.android.pages.home.MainActivity

/** Navigates to the tapped broadcast's route once the page's activity reaches state 36. */
suspend fun broadcastTap(page: MatchPage, tag: String, routerHost: Router) {
    // The activity is read again inside the block. A host that is not a MainActivity is passed as
    // null.
    runOnActivity(page.requireActivity(), 36) {
        tryNavToOr404(
            path = tag,
            router = routerHost,
            activity = page.requireActivity() as? MainActivity
        )
    }
}
