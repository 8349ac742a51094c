// Stand-in for PanelSwitchHelper's com.effective.android.panel.PanelSwitchHelper: watches the window for the soft keyboard opening and closing and reports it to the listeners built with Builder; resetState (shrunk a()) closes the keyboard and any panel. Its panel layout (shrunk field a_4) finds the window's views and shows or hides the panels, the views tagged "panel"; it lays out nothing.
package com.effective.android.panel

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import com.effective.android.panel.interfaces.listener.OnKeyboardStateListenerBuilder
import com.effective.android.panel.interfaces.listener.OnPanelChangeListenerBuilder

class PanelSwitchHelper private constructor(
    private val window: Window,
    private val panelListeners: List<OnPanelChangeListenerBuilder>,
    private val keyboardListeners: List<OnKeyboardStateListenerBuilder>,
) {
    private var keyboardVisible = false
    private var keyboardHeight = 0
    private val root: View = window.decorView
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { checkKeyboard() }

    init {
        root.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    /** The panel layout (shrunk field a of the helper): the window's views, and its panels. */
    @JvmField
    val a_4 = PanelSwitchLayout()

    inner class PanelSwitchLayout {
        fun <T : View> findViewById(id: Int): T? = root.findViewById(id)

        /** Shrunk: shows (listeners hear onPanel) or hides (onNone) the panels, the views tagged "panel". */
        fun g(visible: Boolean) {
            val panels = ArrayList<View>().also { collectPanels(root, it) }
            panels.forEach { it.visibility = if (visible) View.VISIBLE else View.GONE }
            panelListeners.forEach { if (visible) panels.forEach { panel -> it.onPanel?.invoke(panel) } else it.onNone?.invoke() }
        }

        private fun collectPanels(view: View, into: MutableList<View>) {
            if (view.tag == "panel") into += view
            if (view is android.view.ViewGroup) (0 until view.childCount).forEach { collectPanels(view.getChildAt(it), into) }
        }
    }

    /** Closes the soft keyboard and any open panel; listeners hear onNone. */
    fun resetState() {
        val focused = window.currentFocus ?: root
        val imm = root.context.getSystemService(InputMethodManager::class.java)
        imm?.hideSoftInputFromWindow(focused.windowToken, 0)
        focused.clearFocus()
        if (keyboardVisible) {
            keyboardVisible = false
            keyboardListeners.forEach { it.onKeyboardChange?.invoke(false, keyboardHeight) }
        }
        a_4.g(false)
    }

    /** Shrunk name of resetState. */
    fun a() = resetState()

    private fun checkKeyboard() {
        val frame = Rect()
        root.getWindowVisibleDisplayFrame(frame)
        val covered = root.rootView.height - frame.bottom
        // Less than an eighth of the screen is taken to be the navigation bar, not a keyboard.
        val visible = covered > root.rootView.height / 8
        if (visible == keyboardVisible && (!visible || covered == keyboardHeight)) {
            return
        }
        keyboardVisible = visible
        if (visible) {
            keyboardHeight = covered
        }
        keyboardListeners.forEach { it.onKeyboardChange?.invoke(visible, keyboardHeight) }
        panelListeners.forEach { if (visible) it.onKeyboard?.invoke() else it.onNone?.invoke() }
    }

    class Builder private constructor(private val window: () -> Window) {
        private val panelListeners = ArrayList<OnPanelChangeListenerBuilder>()
        private val keyboardListeners = ArrayList<OnKeyboardStateListenerBuilder>()

        constructor(activity: Activity) : this({ activity.window })
        constructor(fragment: Fragment) : this({ fragment.requireActivity().window })

        fun addPanelChangeListener(config: OnPanelChangeListenerBuilder.() -> Unit): Builder {
            panelListeners += OnPanelChangeListenerBuilder().apply(config)
            return this
        }

        fun addKeyboardStateListener(config: OnKeyboardStateListenerBuilder.() -> Unit): Builder {
            keyboardListeners += OnKeyboardStateListenerBuilder().apply(config)
            return this
        }

        /** Shrunk name of addPanelChangeListener. */
        fun a(config: OnPanelChangeListenerBuilder.() -> Unit): Builder = addPanelChangeListener(config)

        /** Shrunk name of addKeyboardStateListener. */
        fun b(config: OnKeyboardStateListenerBuilder.() -> Unit): Builder = addKeyboardStateListener(config)

        fun build(): PanelSwitchHelper = PanelSwitchHelper(window(), panelListeners.toList(), keyboardListeners.toList())
    }
}
