package app.ui.me

import app.result.Result
import app.im.sender.AppServiceLocator
import app.net.call.CallStartResponse
import app.net.call.request.CallStartRequest
import app.pay.PaymentManager
import app.util.CallEventRecorder
import app.util.runOn
import app.util.showFailure
import app.util.showToast
import callrecord.CallRecord

class MakeFriendsCallCoroutine(
    val holder: RecallClickLambda, val item: CallRecord
) {
    suspend fun run() {
        runOn(holder.page.requireActivity(), if (item.isVideo) 19 else 18) {
            val result =
                AppServiceLocator.instance.startCall(CallStartRequest(item.userInfo.userId, true))
            if (result is Result.Success) {
                val data = result.value as CallStartResponse
                val session = data.call
                // A success without a call session counts as a failed start, so the user gets a
                // message and no payment session opens.
                if (session == null) {
                    holder.context.showToast("发起通话失败")
                } else {
                    // Video calls record a response event and audio calls a request event, always
                    // before the payment session starts.
                    if (item.isVideo) {
                        CallEventRecorder.instance.recordResponse()
                    } else {
                        CallEventRecorder.instance.recordRequest()
                    }
                    MakeFriendsPage.getLogger(holder.page)
                    PaymentManager.instance.callSession(holder.context, session, item.isVideo)
                }
            }
            // Only a Failure shows its error; any other non-Success result passes silently.
            if (result is Result.Failure) result.error.showFailure()
        }
    }
}
