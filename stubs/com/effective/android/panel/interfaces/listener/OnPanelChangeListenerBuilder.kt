// Stand-in for PanelSwitchHelper's com.effective.android.panel.interfaces.listener.OnPanelChangeListenerBuilder: the DSL that collects what to run when the keyboard, no input, or a panel shows; c/d are the shrunk names of onPanel/onPanelSizeChange the code calls.
package com.effective.android.panel.interfaces.listener

import android.view.View

class OnPanelChangeListenerBuilder {
    internal var onKeyboard: (() -> Unit)? = null
    internal var onNone: (() -> Unit)? = null
    internal var onPanel: ((View?) -> Unit)? = null
    internal var onPanelSizeChange: ((View?) -> Unit)? = null

    fun onKeyboard(block: () -> Unit) {
        onKeyboard = block
    }

    fun onNone(block: () -> Unit) {
        onNone = block
    }

    fun onPanel(block: (View?) -> Unit) {
        onPanel = block
    }

    fun onPanelSizeChange(block: (View?) -> Unit) {
        onPanelSizeChange = block
    }

    /** Shrunk name of onPanel. */
    fun c(block: (View?) -> Unit) = onPanel(block)

    /** Shrunk name of onPanelSizeChange. */
    fun d(block: (View?) -> Unit) = onPanelSizeChange(block)
}
