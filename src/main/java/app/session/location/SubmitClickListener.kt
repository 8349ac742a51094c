/*
 * Handles the submit tap of ExWeChatDialog. It reads and trims the entered account, charges
 * through chargeVip for CallType.EX_WX, and on success sends either a response tied to the
 * dialog's messageId (confirm mode) or a request for the chat session. When the send callback
 * reports success, true is delivered as the dialog result through checkResult; a failure shows an
 * error instead.
 */
package app.session.location

import android.util.Log
import android.view.View
import android.widget.EditText
import app.R
import app.result.Result
import app.debug.DebugFlags
import app.im.sender.sendWeChatReq
import app.im.sender.sendWeChatResp
import app.pay.CallType
import app.pay.chargeVip
import app.util.showError
import app.util.showToast
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SubmitClickListener(
    private val source: View,
    private val debounce: Boolean,
    private val target: View,
    private val delayMs: Long,
    private val dialog: ExWeChatDialog,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Blocks repeated taps until delayMs has passed
        if (debounce) { source.isClickable = false }
        CoroutineScope(Dispatchers.Main).launch {
            val exType = CallType.EX_WX
            val view = target as MaterialButton
            val weChatId = dialog.requireView().findViewById<EditText>(R.id.account)!!.text.toString().trim()
            // Input that is blank after trimming stops here with a toast, so no charge is
            // attempted.
            if (weChatId.isEmpty()) {
                view.context.showToast("微信号不能为空!")
                return@launch
            }

            if (dialog.isConfirm) {
                val result = dialog.getRouterHost().chargeVip(
                    style = exType, reason = exType.toChargeReason(), context = view.context,
                    relatedId = dialog.chatSession.user.userId,
                )
                // Any charge result other than Success ends the tap here without sending anything.
                if (result is Result.Success<*>) {
                    // This throws IllegalStateException only when the dialog has no arguments; a
                    // missing message id arrives as 0L and passes.
                    val messageId = checkNotNull(dialog.messageId)
                    sendWeChatResp(dialog.chatSession, weChatId, messageId) {
                        if (it is Result.Success<*>) {
                            if (DebugFlags.debugEnabled) {
                                Log.d("WECHAT", "confirm exchange wechat. ${it.data}")
                            }
                            // requestExWeChat compares the awaited result with true, so this value
                            // makes it return true.
                            dialog.getRouterHost().checkResult(dialog, true)
                        }
                        if (it is Result.Failure) {
                            showError(it.error)
                        }
                    }
                }
            } else {
                val result = dialog.getRouterHost().chargeVip(
                    style = exType, reason = exType.toChargeReason(), context = view.context,
                    relatedId = dialog.chatSession.user.userId,
                )
                if (result is Result.Success<*>) {
                    sendWeChatReq(dialog.chatSession, weChatId) {
                        if (it is Result.Success<*>) {
                            if (DebugFlags.debugEnabled) {
                                Log.d("WECHAT", "send exchange wechat id request. ${it.data}")
                            }
                            dialog.getRouterHost().checkResult(dialog, true)
                        }
                        if (it is Result.Failure) {
                            showError(it.error)
                        }
                    }
                }
            }
        }
        // This does not wait for the coroutine, so the button can become clickable again while a
        // charge or send is still running.
        if (debounce) { source.postDelayed({ source.isClickable = true }, delayMs) }
    }
}
