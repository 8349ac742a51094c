/*
 * Handles a tap on the profile banner by navigating to the banner's imageUrl through
 * tryNavToOr404. onClick starts a Main-dispatcher coroutine running BannerClickCoroutine, which
 * hands the work to the owner page's launchTask, where BannerSaveCoroutine does the navigation.
 * When enabled is true, the clicked view stays unclickable for delayMillis to absorb repeated
 * taps.
 */
package app.profile.edit

import android.content.Context
import android.view.View
import android.widget.ImageView
import app.profile.edit.NotReadyReasonResp
import app.util.createCoroutineScope
import app.util.launchInScope
import app.util.tryNavToOr404
import com.alreria.android.pages.home.MainActivity
import kotlinx.coroutines.Dispatchers

class MeBannerClick(
    private val clickView: View,
    private val enabled: Boolean,
    private val targetView: View,
    private val delayMillis: Long,
    private val data: NotReadyReasonResp,
    private val owner: MePage,
    context: Context,
) : View.OnClickListener {

    class BannerClickCoroutine(
        private val parent: MeBannerClick,
    ) {
        fun run() {
            // targetView must be an ImageView, or this cast throws before any navigation task is
            // launched.
            val target = parent.targetView as ImageView

            parent.owner.launchTask {
                BannerSaveCoroutine(parent).run()
            }
        }

        class BannerSaveCoroutine(
            private val parent: MeBannerClick,
        ) {
            suspend fun run() {
                // A safe cast, so activity is null when the owner's activity is not a
                // MainActivity.
                val activity = parent.owner.activity as? MainActivity

                tryNavToOr404(parent.data.imageUrl, parent.owner.routerHost, activity)
            }
        }
    }

    override fun onClick(view: View) {
        if (enabled) clickView.isClickable = false

        createCoroutineScope(Dispatchers.Main).launchInScope {
            BannerClickCoroutine(this@MeBannerClick).run()
        }

        if (enabled) {
            clickView.postDelayed({
                clickView.isClickable = true
            }, delayMillis)
        }
    }
}
