package app.ui.broadcast

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.core.ViewIds
import app.widget.broadcast.LedKeyword
import app.widget.broadcast.LedMessage

/**
 * Lines of the broadcast strip (BroadcastListView): [config] gives the current lines (the LED
 * pushes the app keeps), each drawn as its text with the keywords in their colours. Tapping a
 * keyword hands it to [searchHandler] with the line's position; tapping elsewhere on the line
 * hands the line's route to [textHandler].
 */
class BroadcastAdapter {
    var config: (() -> Any?)? = null
    var textHandler: ((String?) -> Any?)? = null
    var searchHandler: ((Int, LedKeyword) -> Any?)? = null

    private fun lines(): List<LedMessage> = (config?.invoke() as? List<*>)?.filterIsInstance<LedMessage>() ?: emptyList()

    fun getCount(): Int = lines().size

    fun getItem(position: Int): LedMessage? = lines().getOrNull(position)

    fun createView(parent: ViewGroup, position: Int): View {
        val line = getItem(position)
        val text = TextView(parent.context)
        text.maxLines = 1
        text.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        if (line == null) return text
        val content = line.headerImageContent
        val spannable = SpannableString(content)
        var keywordTapped = false
        for (keyword in line.headerKeywordList) {
            val start = keyword.start.coerceIn(0, content.length)
            val end = keyword.end.coerceIn(start, content.length)
            if (start == end) continue
            val color = runCatching { Color.parseColor(keyword.color) }.getOrNull()
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    keywordTapped = true
                    searchHandler?.invoke(position, keyword)
                }

                override fun updateDrawState(ds: TextPaint) {
                    if (color != null) ds.color = color
                    ds.isUnderlineText = false
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        text.text = spannable
        text.movementMethod = LinkMovementMethod.getInstance()
        text.setOnClickListener {
            if (keywordTapped) {
                keywordTapped = false
                return@setOnClickListener
            }
            textHandler?.invoke(line.headerImageRouter)
        }
        // the line, and after it the text the strip's notice block writes (showings left)
        return LinearLayout(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(text, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(TextView(parent.context).apply { id = ViewIds.broadcast_item_lock_text; maxLines = 1 })
        }
    }
}
