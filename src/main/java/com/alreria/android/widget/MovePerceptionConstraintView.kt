package com.alreria.android.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * A ConstraintLayout that tells whether the finger is moving over it: the listener gets true when
 * a drag starts (the finger moved past the touch slop) and false when the finger is lifted or the
 * gesture is cancelled. Touches are only watched, never consumed, so the children scroll as usual.
 */
class MovePerceptionConstraintView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var moveListener: ((Boolean) -> Unit)? = null

    private val touchSlop = android.view.ViewConfiguration.get(context).scaledTouchSlop
    private var downY = 0f
    private var moving = false

    fun setMoveEventListener(listener: ((Boolean) -> Unit)?) {
        moveListener = listener
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = ev.y
                moving = false
            }
            MotionEvent.ACTION_MOVE -> if (!moving && Math.abs(ev.y - downY) > touchSlop) {
                moving = true
                moveListener?.invoke(true)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (moving) {
                moving = false
                moveListener?.invoke(false)
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
