/*
 * Navigates back from PhoneAuthFragment when the toolbar is tapped. When throttled, the toolbar
 * stays unclickable for the given delay so that quick repeated taps are ignored.
 */
package app.auth.settings

import android.view.View
import com.google.android.material.appbar.MaterialToolbar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ThrottledToolbarClickListener(
    private val view: View,
    private val throttle: Boolean,
    private val target: View,
    private val delay: Long,
    private val fragment: PhoneAuthFragment
): View.OnClickListener {
    override fun onClick(v: View) {
        if (throttle) view.isClickable = false
        // Navigation runs on the main dispatcher. target must be a MaterialToolbar, or the cast
        // throws.
        CoroutineScope(Dispatchers.Main).launch {
            (target as MaterialToolbar).run { fragment.navigateBack() }
        }
        if (throttle) view.postDelayed({ view.isClickable = true }, delay)
    }
}
