/*
 * After a two-second delay, slides in the security tip bar, sets up its close and report buttons,
 * and leaves the bar hidden if the page is gone. The callback, listener and no-op object below are
 * what this setup hands to the animation library and the views.
 */
package app.chat.page

import android.animation.Animator
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import app.chat.message.fadeOut
import app.util.isAlive
import app.core.ViewIds
import app.util.delay
import app.util.isJobActive
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo

suspend fun Chat2SessionPage.reportBar(): Unit {
    delay(2000)

    // The delay can outlast the page, so views are touched only while the page is alive, resumed
    // and still has a view.
    if (isAlive() && isResumed && view != null) {
        var securityTipContainer: View = findViewCached(ViewIds.security_tip_container)
            ?: return

        // The container becomes visible only when the slide-in starts, through ShowViewCallback.
        YoYo.with(Techniques.SlideInDown)
            .duration(400)
            .interpolate(FastOutSlowInInterpolator())
            .onStart(ShowViewCallback(securityTipContainer))
            .playOn(securityTipContainer)

        val barTxt = findViewCached<TextView>(ViewIds.barTipText)
        // Selecting the text view lets it scroll as a marquee, if its layout sets marquee
        // ellipsizing.
        barTxt.isSelected = true

        findViewCached<ImageView>(ViewIds.barClose)
            .setOnClickListener(
                HideViewOnClickListener(
                    securityTipContainer
                )
            )

        findViewCached<TextView>(ViewIds.barReport).visibility = View.GONE

        // No-op click listener
        findViewCached<TextView>(ViewIds.barReport).setOnClickListener(NoOpClickListener)
    }
}

class ShowViewCallback(private val view: View) : YoYo.AnimatorCallback {
    override fun call(animator: Animator) {
        view.visibility = View.VISIBLE
    }
}

/**
 * Fades out the view given at construction, not the one that was clicked.
 */
class HideViewOnClickListener(private val view: View) : View.OnClickListener {
    override fun onClick(clicked: View) {
        view.fadeOut()
    }
}

object NoOpClickListener : View.OnClickListener {
    override fun onClick(clicked: View) {}
}
