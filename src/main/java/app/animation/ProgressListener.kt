/*
 * Copies each animated progress value into the holder, then invalidates the holder's float view
 * whenever its redraw flag is set.
 */
package app.animation

import android.animation.TimeInterpolator
import android.animation.ValueAnimator

class ProgressListener(private val host: CallHolder, interpolator: TimeInterpolator) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        host.progress = animator.animatedValue as Float

        // A progress under 5 (for example 3) turns redraw on, and nothing here turns it off again.
        if (host.progress < 5) host.redraw = true
        if (host.redraw) {
            host.floatView.invalidate()
        }
    }
}
