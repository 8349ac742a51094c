/*
 * Works the same way as DeprecatedIconClickListener: a tap shows the "DEPRECATED" toast. With
 * debounce on, targetView stays unclickable for delay milliseconds after each tap.
 */
package app.chat.session2

import android.view.View
import android.widget.ImageView
import app.util.showToast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeprecatedIconSecondClickListener(
    private val targetView: View,
    private val debounce: Boolean,
    private val iconView: View,
    private val delay: Long
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // This clears clickable on targetView, which is not always the view that was tapped.
        if (debounce) targetView.isClickable = false
        CoroutineScope(Dispatchers.Main).launch {
            // The cast needs iconView to be an ImageView, even though only its context is used.
            val imageView = iconView as ImageView
            imageView.context.showToast("DEPRECATED")
        }
        // For example, with delay 800, taps are ignored for 0.8 seconds after the first one.
        if (debounce) targetView.postDelayed({ targetView.isClickable = true }, delay)
    }
}
