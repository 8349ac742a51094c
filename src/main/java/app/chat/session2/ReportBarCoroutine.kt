package app.chat.session2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.core.ViewIds
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import kotlinx.coroutines.delay
import pb.Conversation

class ReportBarCoroutine(private val page: ChatSessionPage) {

    suspend fun run() {
        delay(2000L)
        // Checked after the 2 s wait, since the page may have died, or still lack its layout or
        // lock info.
        if (!page.isAlive() || !page.isLayoutReady() || !page.hasLockInfo()) return
        val view = page.findCachedView(ViewIds.security_tip_container) ?: return
        YoYo.with(Techniques.SlideInDown)
            .duration(400L)
            .interpolate(androidx.interpolator.view.animation.FastOutSlowInInterpolator())
            .onStart(SlideInStartListener(view))
            .playOn(view)
        val tipText = page.findCachedView(ViewIds.barTipText) as TextView
        tipText.isSelected = true
        (page.findCachedView(ViewIds.barClose) as ImageView)
            .setOnClickListener { fadeOut(view) }
        (page.findCachedView(ViewIds.barReport) as TextView).visibility = View.GONE
        (page.findCachedView(ViewIds.barReport) as TextView).setOnClickListener {
            val router = page.getRouter()
            // The page argument must be a Conversation.Chat, or this cast throws when report is
            // tapped.
            val chat = page.getArgument() as Conversation.Chat
            reportUser(router, chat.user.getDisplayName(), chat.user.userId)
        }
    }
}
