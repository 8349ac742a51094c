/*
 * Navigates to a menu item's path on tap by calling tryNavToOr404 in a Main-dispatcher coroutine.
 * When enabled is true, it also blocks further taps on the view for delayMillis.
 */
package app.profile.edit

import android.view.LayoutInflater
import android.view.View
import app.util.MenuItem2
import app.util.createCoroutineScope
import app.util.launchInScope
import app.util.tryNavToOr404
import com.alreria.android.pages.home.MainActivity
import kotlinx.coroutines.Dispatchers

class MeItemClick(
    private val clickView: View,
    private val enabled: Boolean,
    private val targetView: View,
    private val delayMillis: Long,
    private val repo: MenuItem2,
    private val owner: MePage,
    inflater: LayoutInflater,
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (enabled) clickView.isClickable = false

        createCoroutineScope(Dispatchers.Main).launchInScope {
            val routeName = repo.path
            val activity = owner.activity as? MainActivity

            tryNavToOr404(routeName, owner.routerHost, activity)
        }

        if (enabled) {
            // Re-enabling is timed from the tap, not from the end of navigation. With delayMillis
            // of 500, a second tap 300 ms later is ignored even if navigation has already
            // finished.
            clickView.postDelayed({
                clickView.isClickable = true
            }, delayMillis)
        }
    }
}
