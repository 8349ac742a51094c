package app.ui.home

import app.util.tryNavToOr404
import com.alreria.android.pages.home.MainActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Opens a link a web page asked for (WebBridge.urlOpener): an https link in the "web" page, an
 * app link ("harden://...") or a route path through the router, "page404" when nothing matches.
 */
class OpenUrlTask(private val activity: MainActivity, private val url: String) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        tryNavToOr404(url, activity.navigator(), activity)
    }
}
