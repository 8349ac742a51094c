package com.alreria.android.widget.party

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A short vertical list of recent items (the gifts of a call or a party) of a fixed height that
 * scrolls to its newest item; while [isEnabledFlag] is false it takes no touches.
 */
class CachedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    var isEnabledFlag: Boolean = true

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }

    /** The list's height, px. */
    fun setScrollHeight(px: Int) {
        val params = layoutParams
        if (params != null) {
            params.height = px
            layoutParams = params
        } else {
            minimumHeight = px
        }
    }

    /** Shows the first (newest) item. */
    fun scrollToStart() {
        if (adapter?.itemCount ?: 0 > 0) scrollToPosition(0)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent?): Boolean = isEnabledFlag && super.onTouchEvent(e)

    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean = isEnabledFlag && super.onInterceptTouchEvent(e)
}
