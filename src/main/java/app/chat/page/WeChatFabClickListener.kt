/*
 * Handles a tap on the WeChat floating button: clicks on anchorView can be turned off, a
 * main-thread coroutine calls sendWeChatGuide for the current session through runOnActivity, and
 * the result callback either fades the wxFab button out on success or shows the error as a toast
 * on failure. Clicks come back after delayMillis, counted from the tap rather than from when the
 * send finishes.
 */
package app.chat.page

import android.util.Log
import android.view.View
import android.widget.Button
import app.result.Result
import app.core.ViewIds
import app.debug.DebugFlags
import app.chat.message.fadeOut
import app.im.sender.sendWeChatGuide
import app.util.runOnActivity
import app.util.toast
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WeChatFabClickListener(
        private val anchorView: View,
        private val disableDuringClick: Boolean,
        private val wxButton: View,
        private val delayMillis: Long,
        private val sessionPage: Chat2SessionPage
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (disableDuringClick) {
            anchorView.isClickable = false
        }
        CoroutineScope(Dispatchers.Main).launch {
            wxButton as Button
            runOnActivity(sessionPage.requireActivity(), 52) {
                sessionPage.sendWeChatGuide(sessionPage.requireSession()) {
                    if (it is Result.Success) {
                        val sentMessage = it.data
                        // The sent message is logged only when debug output is enabled.
                        if (DebugFlags.debugEnabled) {
                            Log.d(
                                "WECHAT",
                                "send exchange wechat id request. $sentMessage"
                            )
                        }
                        val btn = sessionPage.findViewCached(app.core.ViewIds.wxFab) as Button?
                        if (btn != null && btn.visibility == View.VISIBLE) {
                            // wxFab is looked up and checked a second time before fading; the fade
                            // starts only when the button is still found and visible.
                            val btn2 = sessionPage.findViewCached(app.core.ViewIds.wxFab) as Button?
                            if (btn2 != null && btn2.visibility == View.VISIBLE) {
                                // The fade runs 300 ms; the button is GONE at its end.
                                btn2.fadeOut(300)
                            }
                        }
                    }
                    if (it is Result.Failure) {
                        it.error.toast()
                    }
                }
            }
        }
        if (disableDuringClick) {
            anchorView.postDelayed({
                anchorView.isClickable = true
            }, delayMillis)
        }
    }
}
