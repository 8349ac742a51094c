package app.chat.session.ui

import android.view.View

/** The size of a shown panel changed: the panel is laid out again at its new size. */
object ChargeReason {
    @JvmField
    val DEFAULT: (View?) -> Unit = { panel -> panel?.requestLayout() }
}
