/*
 * Holds a builder-receiver lambda that calls two builder members, each with an empty block.
 */
package app.chat.session2

import com.effective.android.panel.interfaces.listener.OnPanelChangeListenerBuilder as d_2

val DialogStyleConfigurer: d_2.() -> Unit = {
    d { }
    c { }
}
