package com.alreria.android.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout

/**
 * A horizontal strip that scrolls its views endlessly from right to left (the video-match loading
 * picture): the views are laid side by side, and when the first has scrolled out it is moved
 * behind the last, so two copies of one picture make a seamless loop.
 */
class ScrollLoopView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** Milliseconds one view takes to scroll past. */
    var durationMillis = 4000L

    private var animator: ValueAnimator? = null

    init {
        orientation = HORIZONTAL
    }

    fun setViewList(views: List<View>) {
        stopAnim()
        removeAllViews()
        views.forEach { addView(it) }
    }

    fun startAnim() {
        if (animator?.isRunning == true || childCount == 0) return
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = durationMillis
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener { scrollTo((getChildAt(0).width * (it.animatedValue as Float)).toInt(), 0) }
            addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationRepeat(animation: android.animation.Animator) {
                    val first = getChildAt(0) ?: return
                    removeViewAt(0)
                    addView(first)
                    scrollTo(0, 0)
                }
            })
            start()
        }
    }

    fun stopAnim() {
        animator?.cancel()
        animator = null
    }

    override fun onDetachedFromWindow() {
        stopAnim()
        super.onDetachedFromWindow()
    }
}
