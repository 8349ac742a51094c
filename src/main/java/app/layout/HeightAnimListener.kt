/*
 * Sets a view's height from an Int-valued animator on every frame, then hands the layout params
 * back to the view.
 */
package app.layout

import android.animation.ValueAnimator
import android.view.View

class HeightAnimListener(private val view: View) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        val height = animator.getAnimatedValue() as Int
        view.layoutParams.height = height

        // Handing the params back makes the view request a new layout; changing the height field
        // alone would not resize it.
        view.setLayoutParams(view.layoutParams)
    }
}
