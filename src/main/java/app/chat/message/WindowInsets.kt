@file:JvmName("MessageUtilsKt")
@file:JvmMultifileClass

package app.chat.message

import android.graphics.Rect
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Hands the view's window insets to block together with the padding the view had before any
 * insets (so block can add to it each time); block gives back the insets passed on to children.
 */
fun View.applyWindowInsets(block: (v: View, insets: WindowInsetsCompat, padding: Rect) -> WindowInsetsCompat) {
    val initial = Rect(paddingLeft, paddingTop, paddingRight, paddingBottom)
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets -> block(v, insets, initial) }
    if (ViewCompat.isAttachedToWindow(this)) {
        ViewCompat.requestApplyInsets(this)
    } else {
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) {
                view.removeOnAttachStateChangeListener(this)
                ViewCompat.requestApplyInsets(view)
            }

            override fun onViewDetachedFromWindow(view: View) {}
        })
    }
}
