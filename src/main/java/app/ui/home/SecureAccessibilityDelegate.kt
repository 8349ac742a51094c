package app.ui.home

import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo

/**
 * Set on the decor view next to FLAG_SECURE: accessibility services get no text of the screen,
 * neither from the events the window sends nor from the node tree they query.
 */
class SecureAccessibilityDelegate : View.AccessibilityDelegate() {

    override fun sendAccessibilityEvent(host: View, eventType: Int) {
        // dropped: no event leaves the window
    }

    override fun sendAccessibilityEventUnchecked(host: View, event: AccessibilityEvent) {
        // dropped: no event leaves the window
    }

    override fun dispatchPopulateAccessibilityEvent(host: View, event: AccessibilityEvent): Boolean {
        // true ends the population here, with no text added
        return true
    }

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        info.text = null
        info.contentDescription = null
    }
}
