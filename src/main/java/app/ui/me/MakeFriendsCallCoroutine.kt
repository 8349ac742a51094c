/*
 * Starts a call from a call-record entry: inside runOnActivity on the holder page's activity it
 * opens a chat with the record's user and, on success, hands the chat to PaymentManager as a video
 * or voice call. The class is itself a suspend function of a CoroutineScope, and invoke ignores
 * the scope and just calls run.
 */
package app.ui.me

import app.ComponentLocator
import app.result.Result
import app.im.domain.entity.Chat
import app.pay.PaymentManager
import app.util.AppLayoutConfig
import app.util.runOnActivity
import app.util.showError
import app.util.showToast
import callrecord.CallRecord
import kotlinx.coroutines.CoroutineScope

class MakeFriendsCallCoroutine(
    val holder: RecallClickLambda, val item: CallRecord
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        runOnActivity(holder.page.requireActivity(), if (item.isVideo) 19 else 18) {
            val result =
                ComponentLocator.chatRepo().startChat(item.userInfo.userId)
            if (result is Result.Success<*>) {
                val data = result.value as Chat?
                val session = data
                // A success that carries no chat is only reported with a toast; no error is shown
                // and no call is recorded or sent.
                if (session == null) {
                    holder.context.showToast("发起通话失败")
                } else {
                    // Video calls are counted as video calls and audio calls as voice calls, always
                    // before the payment session starts.
                    if (item.isVideo) {
                        AppLayoutConfig.recordVideoCall()
                    } else {
                        AppLayoutConfig.recordVoiceCall()
                    }
                    MakeFriendsPage.getLogger(holder.page)
                    PaymentManager.sendCallInfo(holder.context, session, item.isVideo)
                }
            }
            // Only a Failure reaches showError, so any other non-success result ends silently.
            if (result is Result.Failure) result.error.showError()
        }
    }
}
