package app.util

import android.view.View

/**
 * A click listener that takes one tap at a time: after a tap the view stays unclickable for
 * [intervalMillis], so a double tap runs [onDebouncedClick] once.
 */
abstract class DebouncedClick @JvmOverloads constructor(
    private val view: View,
    private val intervalMillis: Long = 500L
) : View.OnClickListener {

    abstract fun onDebouncedClick(v: View?)

    override fun onClick(v: View?) {
        if (!view.isClickable) return
        view.isClickable = false
        view.postDelayed({ view.isClickable = true }, intervalMillis)
        onDebouncedClick(v)
    }
}
