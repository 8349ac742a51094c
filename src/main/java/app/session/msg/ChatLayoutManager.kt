package app.session.msg

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.DensityUtils

/**
 * The spacing of a chat's message rows: every row but the first keeps spacingDp above it, so the
 * bubbles of consecutive messages do not touch (the list's own padding frames the first and last).
 */
class ChatLayoutManager(private val spacingDp: Int = 8) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.set(0, if (position > 0) DensityUtils.dpToPx(spacingDp) else 0, 0, 0)
    }
}
