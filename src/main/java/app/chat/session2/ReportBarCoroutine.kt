/*
 * Waits two seconds and then, if the page is still alive, laid out and holding lock info, slides
 * the security tip bar in. It then wires up the bar's controls. The bar's views come from the
 * page's cached-view lookup, and a missing container ends the run quietly.
 */
package app.chat.session2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.core.ViewIds
import app.user.detail.ChatTracker
import app.util.displayName
import app.util.isAlive
import sdk.kit.im.ext.fadeOut
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import kotlinx.coroutines.delay
import pb.Conversation

class ReportBarCoroutine(private val page: ChatSessionPage) {

    suspend fun run() {
        delay(2000L)
        // All three checks must pass, because the page may have closed or changed during the
        // delay.
        if (!page.isAlive() || !page.isLayoutReady() || !page.hasLockInfo()) return
        val view = page.findCachedView<View>(ViewIds.security_tip_container) ?: return
        // The container only becomes visible once the 400 ms slide-down starts.
        YoYo.with(Techniques.SlideInDown)
            .duration(400L)
            .interpolate(androidx.interpolator.view.animation.FastOutSlowInInterpolator())
            .onStart { view.visibility = View.VISIBLE }
            .playOn(view)
        // Selecting the TextView lets a marquee-style long tip scroll. The !! means barTipText
        // must exist once the container does.
        val tipText = page.findCachedView<TextView>(ViewIds.barTipText)!!
        tipText.isSelected = true
        // The close button only fades the bar out. It does not unhook anything.
        page.findCachedView<ImageView>(ViewIds.barClose)!!
            .setOnClickListener { view.fadeOut() }
        // The report button is hidden here, yet still gets a click handler below.
        page.findCachedView<TextView>(ViewIds.barReport)!!.visibility = View.GONE
        page.findCachedView<TextView>(ViewIds.barReport)!!.setOnClickListener {
            val router = page.router
            // The page argument must be a Conversation.Chat, or this cast throws.
            val chat = page.getArgument() as Conversation.Chat
            ChatTracker.reportUser(router, chat.user.displayName, chat.user.userId)
        }
    }
}
