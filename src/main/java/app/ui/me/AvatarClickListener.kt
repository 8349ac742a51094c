/*
 * Sends avatar taps to the authentication route through the fragment's router, optionally
 * debouncing the tapped view.
 */
package app.ui.me

import android.view.View
import app.chat.message.navigateTo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class AvatarClickListener(
    private val clickedView: View,
    private val debounce: Boolean,
    private val targetView: View,
    private val delayMillis: Long,
    private val fragment: MeFragment
) : View.OnClickListener {
    public override fun onClick(view: View) {
        if(debounce) {
            clickedView.setClickable(false)
        }
        CoroutineScope(Dispatchers.Main).launch {
            navigateTo(MeFragment.activityHelperOf(fragment), "authentication")
        }
        if(debounce) {
            // launch returns at once, so the re-enable is timed from the tap (for example 500 ms
            // after it), not from when navigation completes.
            clickedView.postDelayed(Runnable {
                clickedView.setClickable(true)
            }, delayMillis)
        }
    }
}
