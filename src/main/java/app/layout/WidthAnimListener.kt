/*
 * Sets a view's width from each Int frame value of the animator.
 */
package app.layout

import android.animation.ValueAnimator
import android.view.View

class WidthAnimListener(private val view: View) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        val width = animator.animatedValue as Int
        view.layoutParams.width = width
        // Assigning the params back runs the setter, which makes the view request a new layout at
        // the new width.
        view.layoutParams = view.layoutParams
    }
}
