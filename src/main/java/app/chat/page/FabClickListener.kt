/*
 * Handles a tap on a floating button: clicks on anchorView can be turned off, a main-thread
 * coroutine goes through runOnActivity with the activity of chatPage's this$0 and asks the chat
 * service to navigate to one of two routes chosen by isVoice, and clicks come back after
 * delayMillis.
 */
package app.chat.page

import android.view.View
import app.util.runOnActivity
import com.alreria.android.widget.FloatFabView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FabClickListener(
        private val anchorView: View,
        private val disableDuringClick: Boolean,
        private val targetView: View,
        private val delayMillis: Long,
        private val chatPage: FloatFabBinder,
        private val isVoice: Boolean
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (disableDuringClick) {
            anchorView.isClickable = false
        }
        CoroutineScope(Dispatchers.Main).launch {
            targetView as FloatFabView
            if (isVoice) {
                runOnActivity(chatPage.`this$0`.requireActivity(), 22) { Chat2ListPage.getChatService(chatPage.`this$0`).navigate("lorsaFen") }
            } else {
                runOnActivity(chatPage.`this$0`.requireActivity(), 23) { Chat2ListPage.getChatService(chatPage.`this$0`).navigate("videoMatch") }
            }
        }
        // Posted right after the launch, so the delay counts from the tap, not from when
        // navigation ends.
        if (disableDuringClick) {
            anchorView.postDelayed({
                anchorView.isClickable = true
            }, delayMillis)
        }
    }
}
