package com.alreria.android.widget.notice

import android.animation.Animator
import android.view.View

/**
 * A running animation of the notice banner. [stop] ends it at once and takes the banner off the
 * screen.
 */
class NoticeAnimation(private val view: View, private val animator: Animator) {

    fun stop() {
        animator.removeAllListeners()
        animator.cancel()
        view.translationY = 0f
        view.visibility = View.GONE
    }
}
