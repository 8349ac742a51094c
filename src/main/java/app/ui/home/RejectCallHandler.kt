package app.ui.home

import android.util.Log
import app.call.session.CallManager
import app.result.Result
import com.alreria.android.pages.home.MainActivity
import pb.Session
import sdk.kit.im.features.conversation.session.call.CallCenter
import sdk.kit.im.features.conversation.session.call.CallPageFilter

/**
 * Set as CallCenter.rejectHandler by MainActivity: the caller is told the call was refused and
 * the incoming-call page, if shown, is closed.
 */
class RejectCallHandler(private val activity: MainActivity) : (CallCenter.IncomingCall) -> Unit {

    override fun invoke(call: CallCenter.IncomingCall) {
        if (activity.navigator().contains(CallManager.callPageTag)) {
            activity.navigator().dismiss(CallPageFilter(CallManager.callPageTag))
        }
        activity.launch {
            val result = respondToCall(call, Session.Chat2CallStatus.VC_RECEIVER_REFUSED, "refused")
            if (result is Result.Failure) Log.w("OKIM/CALL", "refusing call ${call.chatId} failed: ${result.error.message}")
        }
    }
}
