/*
 * Shows a "DEPRECATED" toast when the icon is tapped. When debounce is set, it also blocks further
 * taps on targetView until delay milliseconds have passed.
 */
package app.chat.session2

import android.view.View
import android.widget.ImageView
import app.util.showToast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeprecatedIconClickListener(
    private val targetView: View,
    private val debounce: Boolean,
    private val iconView: View,
    private val delay: Long
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Blocks taps from this point on, so quick repeat taps cannot queue more toasts while
        // debounce is on.
        if (debounce) targetView.isClickable = false
        CoroutineScope(Dispatchers.Main).launch {
            // iconView must be an ImageView, or this cast throws inside the coroutine.
            val imageView = iconView as ImageView
            imageView.context.showToast("DEPRECATED")
        }
        // The re-enable is posted on targetView's handler, so it needs the view to still be
        // attached.
        if (debounce) targetView.postDelayed({ targetView.isClickable = true }, delay)
    }
}
