@file:JvmName("MessageUtilsKt")
@file:JvmMultifileClass

package app.chat.message

import android.view.View

/** Hides the view by fading it out over duration ms; it is GONE at the end. */
@JvmOverloads
fun View.fadeOut(duration: Long = 300L) {
    animate().cancel()
    if (visibility != View.VISIBLE) return
    animate().alpha(0f).setDuration(duration).withEndAction {
        visibility = View.GONE
        alpha = 1f
    }.start()
}
