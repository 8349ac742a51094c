// Stand-in for PanelSwitchHelper's com.effective.android.panel.interfaces.listener.OnKeyboardStateListenerBuilder: the DSL that collects what to run when the soft keyboard opens or closes (with its height).
package com.effective.android.panel.interfaces.listener

class OnKeyboardStateListenerBuilder {
    internal var onKeyboardChange: ((visible: Boolean, height: Int) -> Unit)? = null

    fun onKeyboardChange(block: (visible: Boolean, height: Int) -> Unit) {
        onKeyboardChange = block
    }
}
