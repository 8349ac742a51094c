package app.util

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/** A link in a text: drawn in [color] without underline; a tap runs [onClick]. */
class LinkSpan(private val color: Int, private val onClick: () -> Any?) : ClickableSpan() {
    override fun onClick(widget: View) {
        onClick()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = false
    }
}
