/*
 * Copies the animator's current value into the holder's alpha on every frame.
 */
package app.animation

import android.animation.TimeInterpolator
import android.animation.ValueAnimator

class FloatListener(private val host: CallHolder, interpolator: TimeInterpolator) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        // The cast needs an animator that produces Float values, such as one made with ofFloat.
        host.alpha = animator.animatedValue as Float
    }
}
