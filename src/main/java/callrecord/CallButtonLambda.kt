/*
 * Starts a call to the record's user: inside runOnActivity it asks CallRepository to create a
 * call. If a session comes back, it records the call kind in LayoutConfig and hands the session to
 * PaymentManager. A missing session shows a toast, and a failed request shows the error's message.
 */
package callrecord

import d.a.a.n.c.f.CreateCallResult
import d.a.a.n.c.f.b.CreateCallRequest
import app.im.sender.CallRepository
import app.result.Result
import app.pay.PaymentManager
import app.util.LayoutConfig
import app.util.runOnActivity
import app.util.showErrorMessage
import app.util.showToast

class CallButtonLambda(private val holder: CallButtonHolder, private val item: CallRecord) {
    suspend operator fun invoke() {
        // The task type given to runOnActivity depends only on whether the record is a video call.
        val taskType = if (item.isVideo) {
            19
        } else {
            18
        }

        runOnActivity(holder.fragment.requireActivity(), taskType) {
            val result = CallRepository.instance.createCall(CreateCallRequest(item.userInfo.id, true))

            if (result is Result.Success) {
                val api = result.data as CreateCallResult
                val sessionInfo = api.session

                // A successful result without a session is treated as a failed start, so nothing
                // is recorded and no session is handed over.
                if (sessionInfo == null) {
                    holder.context.showToast("发起通话失败")
                } else {
                    // Video calls invoke recordVideoCall and voice calls recordVoiceCall before the
                    // session is handed over.
                    if (item.isVideo) {
                        LayoutConfig.instance.recordVideoCall()
                    } else {
                        LayoutConfig.instance.recordVoiceCall()
                    }

                    // The same isVideo flag is passed on, so the payment side sees the same call
                    // kind that was just recorded.
                    PaymentManager.instance.callSession(holder.context, sessionInfo, item.isVideo)
                }
            }

            if (result is Result.Failure) {
                result.error.showErrorMessage()
            }
        }
    }
}
