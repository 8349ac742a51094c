package app.ui

import android.view.View

/** Runs the given action on each click of the view; a null action makes the click do nothing. */
class ClickActionListener(private val onClick: (() -> Unit)?) : View.OnClickListener {
    override fun onClick(v: View?) {
        onClick?.invoke()
    }
}
