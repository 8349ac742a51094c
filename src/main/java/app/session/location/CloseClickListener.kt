/*
 * Click handler that dismisses the given dialog on the main thread, and can disable the source
 * view for delayMs so quick repeat taps are ignored.
 */
package app.session.location

import android.view.View
import android.widget.ImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CloseClickListener(
    private val source: View,
    private val debounce: Boolean,
    private val target: View,
    private val delayMs: Long,
    private val dialog: ExWeChatDialog,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Blocks repeated taps until delayMs has passed
        if (debounce) { source.isClickable = false }
        CoroutineScope(Dispatchers.Main).launch {
            val view = target as ImageView
            dialog.dismiss()
        }
        // This is posted right after the click, so the delay counts from the tap itself.
        if (debounce) { source.postDelayed({ source.isClickable = true }, delayMs) }
    }
}
