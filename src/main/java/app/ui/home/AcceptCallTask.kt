package app.ui.home

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.IBinder
import android.util.Log
import app.call.session.CallManager
import app.result.Result
import com.alreria.android.pages.home.MainActivity
import pb.Session
import pub.fury.im.features.conversation.session.call.service.RtcFGService
import sdk.kit.im.features.conversation.session.call.CallCenter

/**
 * Set as CallCenter.acceptHandler by MainActivity (it runs once the call permissions are granted):
 * the caller is told the call was received, the call service starts in the foreground and is
 * bound to CallManager, and the call page opens.
 */
class AcceptCallTask(private val activity: MainActivity) : (CallCenter.IncomingCall) -> Unit {

    override fun invoke(call: CallCenter.IncomingCall) {
        activity.launch {
            val result = respondToCall(call, Session.Chat2CallStatus.VC_RECEIVED, "received")
            if (result is Result.Failure) {
                Log.w("OKIM/CALL", "accepting call ${call.chatId} failed: ${result.error.message}")
                return@launch
            }
            val intent = Intent(activity, RtcFGService::class.java)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                activity.startForegroundService(intent)
            } else {
                activity.startService(intent)
            }
            activity.bindService(intent, ServiceBinder, Context.BIND_AUTO_CREATE)
            CallManager.started = true
            val navigator = activity.navigator()
            if (!navigator.contains(CallManager.callPageTag)) {
                navigator.push(CallManager.callPageTag, mapOf("message" to call.message.toByteArray()))
            }
        }
    }

    /** Keeps CallManager.service while the call service is bound. */
    private object ServiceBinder : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            CallManager.service = (binder as? RtcFGService.LocalBinder)?.service()
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            CallManager.service = null
        }
    }
}
