/*
 * Answers a call that needs a charge by asking the dependency to charge. On failure it reports the
 * error and applies RtcAnswerRecordMapper to the call state. On success it refreshes user
 * properties and connects only if VIP status now reads true. Otherwise it shows a failure toast
 * and applies RtcAnswerFailureMapper.
 */
package app.call.session.service

import android.content.Context
import android.util.Log
import app.debug.DebugFlags
import app.call.DependencyHolder
import app.chat.message.isVideoCall
import app.chat.message.remoteEntityUser
import app.kit.im.resource.R
import app.router.Router
import app.util.reportError
import app.util.toastResource
import pub.fury.im.features.conversation.session.call.service.RtcFGService

internal suspend fun RtcFGService.answerCharge(context: Context, request: Router) {
    val chargeResult = DependencyHolder.dependency.chargeForAnswer(
        ctx = context,
        router = request,
        isVideoCall = getMessage().isVideoCall(),
        remoteUserId = getMessage().remoteEntityUser().userId
    )
    chargeResult.onFailure {
        reportError(it)
        updateCallState(RtcAnswerRecordMapper)
    }
    chargeResult.onSuccess {
        if (DebugFlags.verboseLogging) {
            Log.i("OKIM/CALL", "charge vip for call done, refresh user props")
        }
        DependencyHolder.dependency.refreshUserProps()
        if (DebugFlags.debugEnabled) {
            Log.d("OKIM/CALL", "try connect to call")
        }
        // A null VIP value counts as not VIP.
        if (DependencyHolder.dependency.vipStatus().value == true) {
            toastResource(R.string.charge_vip_ok_in_call_receive)
            tryConnectCall(request)
        } else {
            toastResource(R.string.charge_vip_failed_in_call_receive)
            updateCallState(RtcAnswerFailureMapper)
        }
    }
}
