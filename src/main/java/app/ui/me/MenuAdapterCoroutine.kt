/*
 * Opens a menu item's path through tryNavToOr404, taking the activity helper and host activity
 * from the handler's scope.
 */
package app.ui.me

import app.util.tryNavToOr404
import app.util.MenuItem2
import com.alreria.android.pages.home.MainActivity

suspend fun menuAdapterCoroutine(handler: ScopedActionHandler, item: MenuItem2) {
    tryNavToOr404(
        item.path,
        handler.scope.activityHelperOf(),
        handler.scope.activity as MainActivity
    )
}
