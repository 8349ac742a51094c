/*
 * Navigates to a top menu entry's path on tap by calling tryNavToOr404 in a Main-dispatcher
 * coroutine. When enabled is true, it also keeps the view unclickable for delayMillis.
 */
package app.profile.edit

import android.view.LayoutInflater
import android.view.View
import app.util.TopMenuItem
import app.util.createCoroutineScope
import app.util.launchInScope
import app.util.tryNavToOr404
import com.alreria.android.pages.home.MainActivity
import kotlinx.coroutines.Dispatchers

class MeMenuClick(
    private val clickView: View,
    private val enabled: Boolean,
    private val targetView: View,
    private val delayMillis: Long,
    private val entry: TopMenuItem,
    position: Int,
    private val owner: MePage,
    inflater: LayoutInflater,
    items: List<*>,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // When enabled is false nothing is disabled, so each tap launches its own navigation
        // coroutine.
        if (enabled) clickView.isClickable = false

        createCoroutineScope(Dispatchers.Main).launchInScope {
            val routeName = entry.path
            // A safe cast, so the activity is null when the owner's activity is not a
            // MainActivity.
            val activity = owner.activity as? MainActivity

            tryNavToOr404(routeName, owner.routerHost, activity)
        }

        if (enabled) {
            clickView.postDelayed({
                clickView.isClickable = true
            }, delayMillis)
        }
    }
}
