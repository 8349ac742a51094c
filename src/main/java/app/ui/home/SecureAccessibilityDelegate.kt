package app.ui.home

import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.view.accessibility.AccessibilityNodeProvider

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

    override fun onRequestSendAccessibilityEvent(host: ViewGroup, child: View, event: AccessibilityEvent): Boolean {
        // false stops events of the child views here
        return false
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

    override fun getAccessibilityNodeProvider(host: View): AccessibilityNodeProvider = object : AccessibilityNodeProvider() {
        // the window's only node, with no text and no child nodes: the child views' nodes stay hidden
        override fun createAccessibilityNodeInfo(virtualViewId: Int): AccessibilityNodeInfo = AccessibilityNodeInfo.obtain(host)
    }
}
