/*
 * Only the left offset of a row item is set.
 */
package app.home.mission

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spaces the missions of the row 8dp apart. */
class MissionItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // 8dp in pixels, truncated; for example, a density of 2.0 gives 16px.
        val space = (8 * view.resources.displayMetrics.density).toInt()
        // The first item, and any view with no adapter position, gets no offset, so the gaps fall
        // only between missions.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = space
        }
    }
}
