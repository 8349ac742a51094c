package app.widget

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Even gaps between the cells of a grid of spanCount columns. The gap is spacing pixels, or,
 * when spacing is 0, spacingDp converted to pixels. The first headerCount items (full-width
 * headers) get no gap. With includeEdge the outer edges of the grid get the gap too.
 */
class GridSpacingDecoration @JvmOverloads constructor(
    private val spanCount: Int,
    private val spacingDp: Float = 0f,
    private val headerCount: Int = 0,
    private val includeEdge: Boolean = false,
    private val spacing: Int = 0,
) : RecyclerView.ItemDecoration() {

    /** Java form of a call with defaults: bit n of mask leaves argument n out. */
    constructor(spanCount: Int, spacingDp: Float, headerCount: Int, includeEdge: Boolean, spacing: Int, mask: Int) : this(
        spanCount,
        if (mask and 2 != 0) 0f else spacingDp,
        if (mask and 4 != 0) 0 else headerCount,
        if (mask and 8 != 0) false else includeEdge,
        if (mask and 16 != 0) 0 else spacing,
    )

    private val gap: Int
        get() = if (spacing != 0) spacing else (spacingDp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view) - headerCount
        if (position < 0) {
            outRect.set(0, 0, 0, 0)
            return
        }
        val gap = gap
        val column = position % spanCount
        if (includeEdge) {
            outRect.left = gap - column * gap / spanCount
            outRect.right = (column + 1) * gap / spanCount
            if (position < spanCount) outRect.top = gap
            outRect.bottom = gap
        } else {
            outRect.left = column * gap / spanCount
            outRect.right = gap - (column + 1) * gap / spanCount
            if (position >= spanCount) outRect.top = gap
        }
    }
}
