/*
 * Handles a tap on a banner by passing the feed item's path to tryNavToOr404, with the fragment's
 * activity helper and host activity. When debounce is set, the target stays unclickable for
 * delayMillis to block repeated taps.
 */
package app.ui.me

import android.content.Context
import android.view.View
import android.widget.ImageView
import kotlinx.coroutines.Dispatchers
import app.util.FeedItem
import app.util.createCoroutineScope
import app.util.launchInScope
import app.util.launchWithDefaults
import app.util.tryNavToOr404
import com.alreria.android.pages.home.MainActivity

class BannerClickListener(
    val target: View,
    val debounce: Boolean,
    val view: View,
    val delayMillis: Long,
    val presenter: FeedItem,
    val fragment: MeFragment,
    context: Context
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (debounce) target.isClickable = false
        createCoroutineScope(Dispatchers.Main).launchInScope {
            val view = this@BannerClickListener.view as ImageView
            fragment.launchWithDefaults {
                tryNavToOr404(
                    presenter.path,
                    fragment.activityHelperOf(),
                    fragment.activity as? MainActivity
                )
            }
        }
        // Re-enabling is posted right after the launch, so the delay counts from the tap, not from
        // when navigation ends.
        if (debounce) target.postDelayed({ target.isClickable = true }, delayMillis)
    }
}
